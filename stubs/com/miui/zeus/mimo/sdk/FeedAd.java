// Stand-in for the ad SDK's feed ad (no registry serves it): shown in the container given.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class FeedAd extends Ad {
    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int code, String msg);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onRenderFail(int code, String msg);
    }

    /**
     * posId is ignored here, unlike the real SDK, which requests an ad for that position.
     */
    public void load(String posId, FeedLoadListener listener) {
        request(() -> {
            listener.onAdRequestSuccess();
            listener.onAdResourceCached();
        }, listener::onAdLoadFailed);
    }

    public void registerInteraction(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        present(container, listener::onRenderFail, listener::onAdClick, listener::onAdClosed, listener::onAdShow);
    }
}
