// Stand-in for the ad SDK's native ad data (no registry serves it): texts and addresses made
// from the position id that was loaded.
package com.miui.zeus.mimo.sdk;

import java.util.Arrays;
import java.util.List;

public class NativeAdData {
    private final String posId;

    NativeAdData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Ad " + posId;
    }

    public String getDesc() {
        return "Native ad for position " + posId;
    }

    public String getButtonText() {
        return "Open";
    }

    public int getAdType() {
        return 1;
    }

    public int getAdStyle() {
        return 1;
    }

    public String getAdMark() {
        return "ad://" + posId + "/mark.png";
    }

    public String getIconUrl() {
        return "ad://" + posId + "/icon.png";
    }

    public List<String> getImageList() {
        return Arrays.asList("ad://" + posId + "/image.png");
    }
}
