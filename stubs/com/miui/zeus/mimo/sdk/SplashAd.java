// Stand-in for the ad SDK's splash (no registry serves it): loads, then shows in the container given.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public class SplashAd extends Ad {
    public interface SplashAdListener {
        void onAdShow();

        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdRenderFailed();

        void onAdClick();

        void onAdDismissed();
    }

    public void loadAndShow(ViewGroup container, String posId, SplashAdListener listener) {
        request(() -> {
            listener.onAdLoaded();
            present(container, (code, msg) -> listener.onAdRenderFailed(), listener::onAdClick,
                    listener::onAdDismissed, listener::onAdShow);
        }, listener::onAdLoadFailed);
    }
}
