// Stand-in for the ad SDK (no registry serves it): what every ad object shares. A load succeeds
// once MimoSdk.init ran and gives one show; a shown ad is a solid block with the word "AD" and a
// close control "X". Every callback is posted to the main Looper.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class Ad {
    interface Failure {
        void fail(int code, String msg);
    }

    private boolean loaded;
    private boolean destroyed;
    private View view;

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    void request(Runnable success, Failure failed) {
        post(() -> {
            if (!MimoSdk.ready) {
                failed.fail(-300, "MimoSdk is not initialised");
                return;
            }
            loaded = true;
            success.run();
        });
    }

    /** Uses up the show that a load gave; false when there is none or the ad is destroyed. */
    boolean take() {
        boolean ok = loaded && !destroyed;
        loaded = false;
        return ok;
    }

    void present(ViewGroup parent, Failure failed, Runnable click, Runnable close, Runnable shown) {
        if (!take()) {
            post(() -> failed.fail(-400, "no ad loaded"));
            return;
        }
        remove();
        FrameLayout block = new FrameLayout(parent.getContext());
        block.setBackgroundColor(Color.rgb(21, 101, 192));
        TextView word = new TextView(parent.getContext());
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        word.setPadding(0, 48, 0, 48);
        block.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closer = new TextView(parent.getContext());
        closer.setText("X");
        closer.setTextColor(Color.WHITE);
        closer.setBackgroundColor(Color.rgb(183, 28, 28));
        closer.setPadding(16, 8, 16, 8);
        block.addView(closer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        block.setOnClickListener(v -> post(click));
        closer.setOnClickListener(v -> {
            parent.removeView(block);
            post(close);
        });
        view = block;
        parent.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(shown);
    }

    private void remove() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    /** May be called from any thread: the view is removed on the main thread. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        post(this::remove);
    }
}
