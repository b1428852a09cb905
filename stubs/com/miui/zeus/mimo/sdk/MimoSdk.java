// Stand-in for the ad SDK's entry point (no registry serves it): init makes the SDK ready.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    static boolean ready;

    public static void init(Context context) {
        ready = true;
    }
}
