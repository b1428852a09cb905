// Stand-in for the ad SDK's interstitial (no registry serves it): shown over the activity's content.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd extends Ad {
    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClosed();

        void onAdClick();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void onRenderFail(int code, String msg);
    }

    /**
     * posId is ignored here, unlike the real SDK, which requests an ad for that position.
     */
    public void loadAd(String posId, InterstitialAdLoadListener listener) {
        request(listener::onAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        present(content(activity), listener::onRenderFail, listener::onAdClick, listener::onAdClosed, listener::onAdShow);
    }
}
