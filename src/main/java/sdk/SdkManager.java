/*
 * Abstract base for a channel's ad and login layer. initSdk must run first, with the started
 * Activity, because it stores the context and two layout views that subclasses read. The public
 * show, hide and destroy methods are what the game calls, and each ad reports back through a
 * ValueCallback with the Const codes. The protected init and load methods can only be called from
 * subclasses or from code in this package.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.hongshu.bbjh.mi.R;

/**
 * Base of a channel's SDK layer: the calls the game makes, the context and the views of the
 * activity's layout that every channel uses.
 */
public abstract class SdkManager {
    protected Context mContext;
    protected View btnSkip;
    protected ViewGroup mNativeContainer;
    /** Set by the game: gets true when the login succeeds, false otherwise. */
    public ValueCallback<Boolean> onLoginListener;

    /**
     * The context is cast to Activity, so a plain Context throws ClassCastException. Both lookups
     * give null unless a layout holding btnSkip and nativeContainer was set first, as
     * MainActivity.onCreate does before calling this.
     */
    public void initSdk(Context context) {
        mContext = context;
        btnSkip = ((Activity) context).findViewById(R.id.btnSkip);
        mNativeContainer = ((Activity) context).findViewById(R.id.nativeContainer);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden container also gives up its layout space.
     */
    protected void setViewVisible(ViewGroup view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract void initNormalBanner();

    public abstract void showNormalBanner(ValueCallback<Integer> onBannerListener);

    public abstract void hideNormalBanner();

    protected abstract void destroyNormalBanner();

    protected abstract void initVideo();

    protected abstract void loadVideo();

    public abstract void showVideo(ValueCallback<Integer> onVideoReward);

    public abstract void destroyVideo();

    protected abstract void initInter();

    protected abstract void loadInter(ValueCallback<Integer> onLoadInter);

    public abstract void showInter(boolean needShow, ValueCallback<Integer> onInterListener);

    public abstract void destroyInter();

    protected abstract void initInterVideo();

    protected abstract void loadInterVideo(ValueCallback<Integer> onLoadInterVideo);

    public abstract void showInterVideo(boolean needShow, ValueCallback<Integer> onInterListener);

    public abstract void destroyInterVideo();

    /**
     * The String callback gets either JSON describing the loaded ad or the text of a Const error
     * code, as AdsTest checks.
     */
    public abstract void createNativeAd(int ad_type, ValueCallback<String> onNativeListener);

    public abstract void reportAdClick(String adId);

    public abstract void showFeedAd(ValueCallback<Integer> onFeedListener);

    public abstract void destroyFeedAd();
}
