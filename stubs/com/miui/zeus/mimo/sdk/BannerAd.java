// Stand-in for the ad SDK's banner (no registry serves it): shown in the container given.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd extends Ad {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    /**
     * posId is ignored here, unlike the real SDK, which requests an ad for that position.
     */
    public void loadAd(String posId, BannerLoadListener listener) {
        request(listener::onBannerAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        present(container, listener::onRenderFail, listener::onAdClick, listener::onAdDismiss, () -> {
            listener.onAdShow();
            listener.onRenderSuccess();
        });
    }
}
