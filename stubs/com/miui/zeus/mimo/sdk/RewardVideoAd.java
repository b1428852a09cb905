// Stand-in for the ad SDK's reward video (no registry serves it): shown over the activity's
// content; the video ends right after it starts and rewards.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd extends Ad {
    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdDismissed();

        void onReward();

        void onVideoComplete();

        void onPicAdEnd();

        void onVideoStart();

        void onAdPresent();

        void onAdClick();

        void onVideoPause();

        void onAdFailed(String msg);
    }

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        request(() -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        }, listener::onAdLoadFailed);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        present(content(activity), (code, msg) -> listener.onAdFailed(msg), listener::onAdClick,
                listener::onAdDismissed, () -> {
                    listener.onAdPresent();
                    listener.onVideoStart();
                    // In this stub the video completes and rewards one Looper turn after it
                    // starts, with no playback, unlike the real SDK, where the reward follows
                    // playing.
                    post(() -> {
                        listener.onVideoComplete();
                        listener.onReward();
                    });
                });
    }

    public void recycle() {
        destroy();
    }
}
