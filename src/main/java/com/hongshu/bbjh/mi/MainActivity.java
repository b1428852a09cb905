package com.hongshu.bbjh.mi;

import android.app.Activity;
import android.os.Bundle;

import sdk.MiAd;

/**
 * The game's start activity: shows its layout and starts the channel SDKs.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MiAd.getInstance().initSdk(this);
    }
}
