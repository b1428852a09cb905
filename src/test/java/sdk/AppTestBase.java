package sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.hongshu.bbjh.mi.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would and runs the main Looper; the ad stand-in's views are clicked. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MiAd miAd = MiAd.getInstance();
    protected final List<Integer> codes = new ArrayList<>();
    protected final ValueCallback<Integer> callback = codes::add;
    protected MainActivity activity;

    protected void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The ad block shown last in parent. */
    protected static ViewGroup adIn(ViewGroup parent) {
        return (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
    }

    protected static void clickAd(ViewGroup parent) {
        adIn(parent).performClick();
        idle();
    }

    /** Clicks the "X" on the ad block shown last in parent. */
    protected static void closeAd(ViewGroup parent) {
        adIn(parent).getChildAt(1).performClick();
        idle();
    }
}
