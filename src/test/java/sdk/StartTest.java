/*
 * Robolectric tests of what a MainActivity start sets up. MiAd keeps the activity and two of its
 * layout views, the login result reaches onLoginListener, and the splash in splashContainer is
 * taken down either by the skip button or by its countdown.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.hongshu.bbjh.mi.R;

import constant.Const;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Start, login and splash. */
public class StartTest extends AppTestBase {
    @Test
    public void startShowsTheLayoutAndInitialisesBothSdks() {
        start();
        // assertSame proves initSdk stored this activity and these exact view objects, not copies
        // or later lookups.
        assertSame(activity, miAd.mContext);
        assertSame(view(R.id.nativeContainer), miAd.mNativeContainer);
        assertSame(view(R.id.btnSkip), miAd.btnSkip);
        // The reward video was created and loaded at the start: it shows with no load of its own.
        miAd.showVideo(callback);
        idle();
        assertEquals(Const.RET_SUCC, codes.get(0));
    }

    @Test
    public void loginReachesTheGamesListener() {
        List<Boolean> logins = new ArrayList<>();
        // The listener is set before start, because the login result is delivered during start's
        // idle(); set afterwards, it would miss that result.
        miAd.onLoginListener = logins::add;
        start();
        assertEquals(List.of(true), logins);
    }

    @Test
    public void skipHidesTheSplashAtOnce() {
        start();
        ViewGroup splash = view(R.id.splashContainer);
        View skip = view(R.id.btnSkip);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(1, splash.getChildCount());
        // Skipping hides both the splash and the button and removes the splash block within one
        // idle().
        skip.performClick();
        idle();
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void countdownHidesTheSplash() throws InterruptedException {
        start();
        ViewGroup splash = view(R.id.splashContainer);
        idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Five ticks of a real Timer, the first at once: about 4 s.
        Thread.sleep(4600);
        idle();
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.GONE, view(R.id.btnSkip).getVisibility());
        assertEquals(0, splash.getChildCount());
    }
}
