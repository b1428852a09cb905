// Stand-in for the ad SDK's native ad (no registry serves it): a load gives its data; the app's
// registered view reports the show and its clicks.
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd extends Ad {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData adData);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }

    public void load(String posId, NativeAdLoadListener listener) {
        request(() -> listener.onAdLoadSuccess(new NativeAdData(posId)), listener::onAdLoadFailed);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        if (!take()) return;
        view.setOnClickListener(v -> post(listener::onAdClick));
        post(listener::onAdShow);
    }
}
