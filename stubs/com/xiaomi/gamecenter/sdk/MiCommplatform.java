// Stand-in for the account SDK's platform (no registry serves it): keeps the app info and the
// user's agreement, and logs in with a locally made account. Callbacks come later, on the main thread.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform platform = new MiCommplatform();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MiAppInfo appInfo;
    private boolean agreed;

    public static MiCommplatform getInstance() {
        return platform;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        platform.appInfo = appInfo;
        mainHandler.post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        boolean ok = appInfo != null && agreed;
        MiAccountInfo account = ok ? new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null;
        mainHandler.post(() -> listener.finishLoginProcess(ok ? 0 : -102, account));
    }
}
