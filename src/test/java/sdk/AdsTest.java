/*
 * Robolectric tests that drive MiAd's ad calls after a full activity start. They check the Const
 * codes gathered in codes, the children and visibility of the layout's containers, and the hs_game
 * log. Each show is followed by idle(), so that callbacks posted to the main Looper run before the
 * asserts. Clicks and closes act on the ad block that was added last to a container, so they need
 * a show that has already run through idle().
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.hongshu.bbjh.mi.R;
import com.miui.zeus.mimo.sdk.MimoSdk;

import constant.Const;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The ads that the game shows after the start. */
public class AdsTest extends AppTestBase {
    private ViewGroup content;

    @Before
    public void setUp() {
        start();
        // The activity's root content view, the parent that interstitials and reward videos are
        // added to.
        content = view(android.R.id.content);
    }

    @Test
    public void bannerShowsClicksClosesAndIsRebuiltAfterDestroy() {
        ViewGroup banner = view(R.id.bannerContainer);
        miAd.showNormalBanner(callback);
        // Visibility changes at once, but RET_SHOW only arrives after idle(), so the show itself
        // completes asynchronously.
        assertEquals(View.VISIBLE, banner.getVisibility());
        idle();
        assertEquals(List.of(Const.RET_SHOW), codes);
        clickAd(banner);
        closeAd(banner);
        assertEquals(List.of(Const.RET_SHOW, Const.RET_CLICK, Const.RET_CLOSE), codes);
        // Closing removes the block, yet the container stays visible until hideNormalBanner runs.
        assertEquals(0, banner.getChildCount());
        miAd.hideNormalBanner();
        assertEquals(View.GONE, banner.getVisibility());

        // After destroy, a plain show still gives RET_SHOW and exactly one child, so the show path
        // rebuilds and reloads the banner itself.
        miAd.destroyNormalBanner();
        codes.clear();
        miAd.showNormalBanner(callback);
        idle();
        assertEquals(List.of(Const.RET_SHOW), codes);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void rewardVideoRewardsClosesAndLoadsAgain() {
        // Counting the existing children keeps the check independent of what the layout already
        // puts in content.
        int before = content.getChildCount();
        miAd.showVideo(callback);
        idle();
        assertEquals(before + 1, content.getChildCount());
        closeAd(content);
        assertEquals(before, content.getChildCount());
        // The video's end started a new load, so the next show rewards too.
        miAd.showVideo(callback);
        idle();
        // The first RET_SUCC is the reward, RET_CLOSE is the dismissal and the last RET_SUCC comes
        // from the reloaded video.
        assertEquals(List.of(Const.RET_SUCC, Const.RET_CLOSE, Const.RET_SUCC), codes);
    }

    @Test
    public void rewardVideoAfterDestroyAnswersError() {
        miAd.destroyVideo();
        miAd.showVideo(callback);
        // No idle() here: after destroyVideo, RET_ERROR comes back synchronously instead of
        // through a posted failure.
        assertEquals(List.of(Const.RET_ERROR), codes);
    }

    @Test
    public void interstitialShowsClosesAndIsRebuiltAfterDestroy() {
        checkInterstitial(miAd::showInter, miAd::destroyInter);
    }

    @Test
    public void interstitialVideoShowsClosesAndIsRebuiltAfterDestroy() {
        checkInterstitial(miAd::showInterVideo, miAd::destroyInterVideo);
    }

    /**
     * Shared by both interstitial kinds, which follow the same needShow, close and rebuild rules.
     */
    private void checkInterstitial(BiConsumer<Boolean, ValueCallback<Integer>> show, Runnable destroy) {
        int before = content.getChildCount();
        int logs = ShadowLog.getLogsForTag("hs_game").size();
        // With needShow false, RET_CLOSE arrives synchronously, and after idle() nothing is added
        // to content and no hs_game line is logged, so nothing is shown.
        show.accept(false, callback);
        assertEquals(List.of(Const.RET_CLOSE), codes);
        idle();
        assertEquals(logs, ShadowLog.getLogsForTag("hs_game").size());
        assertEquals(before, content.getChildCount());

        show.accept(true, callback);
        idle();
        assertEquals(before + 1, content.getChildCount());
        closeAd(content);
        // With needShow true, one block covers content, and closing it yields RET_SHOW then
        // RET_CLOSE and removes it.
        assertEquals(List.of(Const.RET_CLOSE, Const.RET_SHOW, Const.RET_CLOSE), codes);
        assertEquals(before, content.getChildCount());

        destroy.run();
        codes.clear();
        // A show right after destroy still yields RET_SHOW, so the show path recreates and loads
        // the ad.
        show.accept(true, callback);
        idle();
        assertEquals(List.of(Const.RET_SHOW), codes);
    }

    @Test
    public void nativeAdGivesJsonAndReportAdClickClicksThroughItsView() throws Exception {
        ViewGroup natives = view(R.id.nativeContainer);
        List<String> answers = new ArrayList<>();
        // Type 2 is accepted: the answer is JSON with state 1, one image URL and a title.
        miAd.createNativeAd(2, answers::add);
        idle();
        JSONObject json = new JSONObject(answers.get(0));
        assertEquals(2, json.getInt("type"));
        assertEquals(1, json.getInt("state"));
        assertEquals(1, json.getJSONArray("imgUrlList").length());
        assertTrue(json.getString("title").length() > 0);
        assertEquals(1, natives.getChildCount());
        // The registered view stays GONE inside nativeContainer, so the game has to draw the ad
        // from the JSON itself.
        assertEquals(View.GONE, natives.getChildAt(0).getVisibility());

        String adId = json.getString("adId");
        // reportAdClick finds the view by adId, clicks it, which logs "click native ad", and then
        // removes it.
        miAd.reportAdClick(adId);
        idle();
        assertEquals(0, natives.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("hs_game").stream().anyMatch(l -> l.msg.equals("click native ad")));
    }

    @Test
    public void nativeAdRejectsOtherTypesAndIgnoresUnknownOrUsedIds() throws Exception {
        ViewGroup natives = view(R.id.nativeContainer);
        List<String> answers = new ArrayList<>();
        miAd.createNativeAd(1, answers::add);
        // Type 1 is refused synchronously with RET_ERROR as text, and no view is added.
        assertEquals(List.of(Const.RET_ERROR.toString()), answers);
        assertEquals(0, natives.getChildCount());

        miAd.createNativeAd(0, answers::add);
        idle();
        String adId = new JSONObject(answers.get(1)).getString("adId");
        // An unknown or null id leaves the view in place.
        miAd.reportAdClick("unknown");
        miAd.reportAdClick(null);
        assertEquals(1, natives.getChildCount());
        miAd.reportAdClick(adId);
        // A second report for the same id does nothing, because the id was used up by the first.
        miAd.reportAdClick(adId);
        assertEquals(0, natives.getChildCount());
    }

    @Test
    public void nativeAdLoadFailureGivesErrorAndRemovesItsView() throws Exception {
        ViewGroup natives = view(R.id.nativeContainer);
        List<String> answers = new ArrayList<>();
        Field ready = MimoSdk.class.getDeclaredField("ready");
        ready.setAccessible(true);
        // The package-private static flag is switched off so the load fails, then restored in
        // finally so a failed assertion cannot leave later tests with it off.
        ready.set(null, false);
        try {
            miAd.createNativeAd(0, answers::add);
            idle();
        } finally {
            ready.set(null, true);
        }
        // A failed load answers RET_ERROR as text and removes the view that was created for the
        // ad.
        assertEquals(List.of(Const.RET_ERROR.toString()), answers);
        assertEquals(0, natives.getChildCount());
    }

    @Test
    public void feedAdShowsClicksClosesAndIsRebuiltAfterDestroy() {
        ViewGroup feed = view(R.id.feedContainer);
        miAd.showFeedAd(callback);
        idle();
        // Unlike the banner, the feed container is made visible only once the posted show has run.
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(1, feed.getChildCount());
        clickAd(feed);
        closeAd(feed);
        assertEquals(List.of(Const.RET_SHOW, Const.RET_CLICK, Const.RET_CLOSE), codes);
        // Closing also hides the feed container, with no separate hide call.
        assertEquals(View.GONE, feed.getVisibility());

        // Rebuilt after destroy: a show brings back RET_SHOW and a visible container.
        miAd.destroyFeedAd();
        codes.clear();
        miAd.showFeedAd(callback);
        idle();
        assertEquals(List.of(Const.RET_SHOW), codes);
        assertEquals(View.VISIBLE, feed.getVisibility());
    }
}
