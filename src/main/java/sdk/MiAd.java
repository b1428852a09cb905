/*
 * Wires MiCommplatform login and MiMo ads into the SdkManager callback interface, with results
 * reported to callers as Const codes through ValueCallback. initSdk starts the platform, whose
 * listener logs in when init finishes and shows the splash ad when the platform splash ends;
 * initSdk then records user agreement, starts MimoSdk and preloads the ads. Banner, reward video,
 * two interstitials and feed ads each follow an init, load, show and destroy pattern over static
 * fields, and most show methods create the ad object first if it is null. Native ads are kept in a
 * static list, keyed by a random id that is handed to the caller and later passed back to
 * reportAdClick.
 */
package sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.hongshu.bbjh.mi.R;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import constant.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the shared object through getInstance; the constructor is protected rather than
 * private, so subclasses remain possible.
 */
public class MiAd extends SdkManager {
    protected static final MiAd instance = new MiAd();

    public static MiAd getInstance() {
        return instance;
    }

    protected MiAd() {

    }

    @Override
    public void initSdk(Context context) {
        // The superclass setup runs first. From here on mContext is cast to Activity, so the
        // context in use must be an Activity or the casts throw ClassCastException.
        super.initSdk(context);
        // The banner container is looked up early, and initNormalBanner repeats the lookup if it
        // is still null by then.
        mBannerContainer = ((Activity) mContext).findViewById(R.id.bannerContainer);
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The init listener ignores both the list and the result code: login always starts when
        // init finishes, and the splash ad is only requested once the platform's own splash has
        // ended.
        MiCommplatform.Init(mContext, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                login();
            }

            @Override
            public void onMiSplashEnd() {
                showSplashAd();
            }
        });
        // User agreement, MimoSdk.init and the ad preloading all run in this order within the same
        // call, right after Init has been requested.
        checkPermission();
        MimoSdk.init(mContext);
        initAd();
    }

    private void checkPermission() {
        MiCommplatform.getInstance().onUserAgreed((Activity) mContext);
    }

    /**
     * Banner, both interstitials and the reward video start loading here. The feed ad only gets
     * its object and container, because it is loaded each time showFeedAd runs.
     */
    private void initAd(){
        initNormalBanner();

        initInter();

        initInterVideo();

        initVideo();

        initFeedAd();
    }

    @Override
    protected void initNormalBanner() {
        if (mBannerContainer == null)
            mBannerContainer = ((Activity) mContext).findViewById(R.id.bannerContainer);
        // An existing BannerAd is kept, so repeated calls reuse one object; destroyNormalBanner
        // nulls it to force a new one.
        if (bannerAd == null) bannerAd = new BannerAd();
        // The preload passes a no-op callback, so its result only shows up in the log.
        loadNormalBanner(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
            }
        });
    }
    /**
     * bannerAd must be non-null before this is called, because it is dereferenced without a check.
     * Callers ensure this through initNormalBanner. The load outcome is reduced to RET_SUCC or
     * RET_ERROR.
     */
    protected void loadNormalBanner(ValueCallback<Integer> onBannerLoadListener) {
        String posId = "49b68f5e1b25deb95a29cec43b9bc9c6";
        bannerAd.loadAd(posId, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                Log.i("hs_game", "loadNormalBanner onBannerAdLoadSuccess");
                onBannerLoadListener.onReceiveValue(Const.RET_SUCC);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                Log.e("hs_game", "loadNormalBanner onAdLoadFailed errorCode " + code + " errorMsg " + msg);
                onBannerLoadListener.onReceiveValue(Const.RET_ERROR);
            }
        });
    }

    /**
     * Each call loads a fresh banner before showing it, even if the preload succeeded. The
     * callback can fire several times for one call: RET_SHOW on render, then RET_CLICK or
     * RET_CLOSE later.
     */
    @Override
    public void showNormalBanner(ValueCallback<Integer> onBannerListener) {
        Log.i("hs_game", "<<<<<<<<<<<<showNormalBanner>>>>>>>>>>");
        if (bannerAd == null) this.initNormalBanner();
        // If the ad object still could not be created, RET_ERROR is reported and the container is
        // left untouched.
        if (bannerAd == null) {
            onBannerListener.onReceiveValue(Const.RET_ERROR);
            return;
        }
        // The container becomes visible before the load result arrives. After a failed load it
        // stays visible but empty until hideNormalBanner runs.
        mBannerContainer.setVisibility(View.VISIBLE);
        this.loadNormalBanner(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                if (integer == Const.RET_SUCC) {
                    bannerAd.showAd((Activity) mContext, mBannerContainer, new BannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdClick() {
                            Log.d("hs_game", "click normal banner");
                            onBannerListener.onReceiveValue(Const.RET_CLICK);
                        }

                        @Override
                        public void onAdShow() {
                            Log.d("hs_game", "normal banner show success");
                        }

                        @Override
                        public void onAdDismiss() {
                            Log.d("hs_game", "normal banner dismiss");
                            onBannerListener.onReceiveValue(Const.RET_CLOSE);
                        }

                        @Override
                        public void onRenderSuccess() {
                            Log.d("hs_game", "normal banner render success");
                            // RET_SHOW is tied to render success rather than to onAdShow, so
                            // callers learn of a display only once the banner has actually
                            // rendered.
                            onBannerListener.onReceiveValue(Const.RET_SHOW);
                        }

                        @Override
                        public void onRenderFail(int code, String msg) {
                            Log.e("hs_game", "normal banner render fail errorCode " + code + " errorMsg " + msg);
                            onBannerListener.onReceiveValue(Const.RET_ERROR);
                        }
                    });
                } else {
                    onBannerListener.onReceiveValue(Const.RET_ERROR);
                }
            }
        });
    }

    /**
     * Only the container is hidden; the BannerAd survives, so the next showNormalBanner can reuse
     * it.
     */
    @Override
    public void hideNormalBanner() {
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.GONE);
        }
    }
    @Override
    protected void destroyNormalBanner() {
        // The ad is destroyed and the field nulled before hiding, so the next show goes through
        // initNormalBanner and builds a new BannerAd.
        if (bannerAd != null) bannerAd.destroy();
        bannerAd = null;
        hideNormalBanner();
    }

    //视频
    @Override
    protected void initVideo() {
        // Any previous reward ad is recycled first, so only one RewardVideoAd is held at a time.
        destroyVideo();
        mRewardVideoAd = new RewardVideoAd();
        this.loadVideo();
    }

    @Override
    protected void loadVideo() {
        if (mRewardVideoAd != null)
            mRewardVideoAd.loadAd("fe78094cf5ff366f102cbb9915a21850", new RewardVideoAd.RewardVideoLoadListener() {
                @Override
                public void onAdLoadSuccess() {
                    Log.i("hs_game", "load video succ");
                }
                @Override
                public void onAdRequestSuccess() {
                }
                @Override
                public void onAdLoadFailed(int code, String msg) {
                    Log.e("hs_game", "load video error: " + msg);
                }
            });
    }

    @Override
    public void showVideo(ValueCallback<Integer> onVideoReward) {
        Log.i("hs_game", "MiAd showVideo" + (mRewardVideoAd != null));
        if (mRewardVideoAd != null)
            mRewardVideoAd.showAd((Activity) mContext, new RewardVideoAd.RewardVideoInteractionListener() {
                @Override
                public void onAdDismissed() {
                    onVideoReward.onReceiveValue(Const.RET_CLOSE);
                }
                @Override
                public void onReward() {
                    onVideoReward.onReceiveValue(Const.RET_SUCC);
                }
                @Override
                public void onVideoComplete() {
                    // A new ad is requested when a video or picture ad ends, so the next showVideo
                    // has content ready. Dismissal and failure do not trigger a reload.
                    loadVideo();
                }
                @Override
                public void onPicAdEnd() {
                    loadVideo();
                }
                @Override
                public void onVideoStart() {
                }
                @Override
                public void onAdPresent() {
                }
                @Override
                public void onAdClick() {
                }
                @Override
                public void onVideoPause() {
                }
                @Override
                public void onAdFailed(String msg) {
                    Log.e("hs_game", "show video error: " + msg);
                    onVideoReward.onReceiveValue(Const.RET_ERROR);
                }
            });
        else {
            // With no ad object, the caller gets RET_ERROR at once and nothing is loaded.
            onVideoReward.onReceiveValue(Const.RET_ERROR);
        }
    }
    @Override
    public void destroyVideo() {
        // recycle releases the ad, and the null lets initVideo or the null check in showVideo see
        // that it is gone.
        if (mRewardVideoAd != null) mRewardVideoAd.recycle();
        mRewardVideoAd = null;
    }
    //插屏
    @Override
    protected void initInter() {
        // The old interstitial is destroyed first, so only one object per slot is held.
        destroyInter();
        mNormalInterAd = new InterstitialAd();
        loadInter(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
            }
        });
    }
    /**
     * When no ad object exists, RET_ERROR is sent synchronously instead of waiting for a load.
     */
    @Override
    protected void loadInter(ValueCallback<Integer> onLoadInter) {
        String posId = "d3e09b873a582804960e127116fad345";
        if (mNormalInterAd != null)
            mNormalInterAd.loadAd(posId, new InterstitialAd.InterstitialAdLoadListener() {
                @Override
                public void onAdLoadSuccess() {
                    Log.i("hs_game", "load interstitial succ");
                    onLoadInter.onReceiveValue(Const.RET_SUCC);
                }
                @Override
                public void onAdLoadFailed(int code, String msg) {
                    Log.e("hs_game", "load interstitial failed errorCode = " + code + " errorMsg = " + msg);
                    onLoadInter.onReceiveValue(Const.RET_ERROR);
                }
            });
        else
            onLoadInter.onReceiveValue(Const.RET_ERROR);
    }
    /**
     * needShow false skips loading and answers RET_CLOSE right away. For example, showInter(false,
     * cb) on a fresh start creates and preloads the ad, then cb receives RET_CLOSE. An ad object
     * that is still missing also yields RET_CLOSE, not RET_ERROR.
     */
    @Override
    public void showInter(boolean needShow, ValueCallback<Integer> onInterListener) {
        if (mNormalInterAd == null) this.initInter();
        // Every show triggers a new load and shows only on success, so a failed load reaches the
        // caller as RET_ERROR.
        if (mNormalInterAd != null && needShow) this.loadInter(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                if (integer == Const.RET_SUCC) {
                    mNormalInterAd.show((Activity) mContext, new InterstitialAd.InterstitialAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.i("hs_game", "normal inter showed");
                            onInterListener.onReceiveValue(Const.RET_SHOW);
                        }
                        @Override
                        public void onAdClosed() {
                            // The reload is started before RET_CLOSE is reported, so the next
                            // showInter finds a loaded object.
                            loadInter(new ValueCallback<Integer>() {
                                @Override
                                public void onReceiveValue(Integer integer) {
                                }
                            });
                            onInterListener.onReceiveValue(Const.RET_CLOSE);
                            Log.i("hs_game", "normal inter closed");
                        }

                        @Override
                        public void onAdClick() {
                        }
                        @Override
                        public void onVideoStart() {
                        }
                        @Override
                        public void onVideoPause() {
                        }
                        @Override
                        public void onVideoResume() {
                        }
                        @Override
                        public void onVideoEnd() {
                        }
                        @Override
                        public void onRenderFail(int code, String msg) {
                            Log.e("hs_game", "show interstitial failed errorCode = " + code + " errorMsg = " + msg);
                            onInterListener.onReceiveValue(Const.RET_ERROR);
                        }
                    });
                } else {
                    onInterListener.onReceiveValue(Const.RET_ERROR);
                }
            }
        });
        else
            onInterListener.onReceiveValue(Const.RET_CLOSE);
    }
    @Override
    public void destroyInter() {
        // Destroy and null together; showInter re-creates the ad through initInter when it finds
        // null.
        if (mNormalInterAd != null) mNormalInterAd.destroy();
        mNormalInterAd = null;
    }

    @Override
    protected void initInterVideo() {
        // Mirrors initInter, but uses its own InterstitialAd field and position id, so the two
        // interstitial slots never share state.
        destroyInterVideo();
        mInterVideoAd = new InterstitialAd();
        loadInterVideo(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
            }
        });
    }

    @Override
    protected void loadInterVideo(ValueCallback<Integer> onLoadInterVideo) {
        String posId = "3d37f30d4962b0ce78404331c52e48b3";
        if (mInterVideoAd != null)
            mInterVideoAd.loadAd(posId, new InterstitialAd.InterstitialAdLoadListener() {
                @Override
                public void onAdLoadSuccess() {
                    Log.i("hs_game", "load interstitial video succ");
                    onLoadInterVideo.onReceiveValue(Const.RET_SUCC);
                }
                @Override
                public void onAdLoadFailed(int code, String msg) {
                    Log.e("hs_game", "load interstitial video failed errorCode = " + code + " errorMsg = " + msg);
                    onLoadInterVideo.onReceiveValue(Const.RET_ERROR);
                }
            });
        else
            onLoadInterVideo.onReceiveValue(Const.RET_ERROR);
    }
    /**
     * Same contract as showInter: needShow false or a missing ad gives RET_CLOSE, a failed load
     * gives RET_ERROR, and a successful show gives RET_SHOW and later RET_CLOSE.
     */
    @Override
    public void showInterVideo(boolean needShow, ValueCallback<Integer> onInterListener) {
        if (mInterVideoAd == null) this.initInterVideo();
        if (mInterVideoAd != null && needShow) this.loadInterVideo(new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                if (integer == Const.RET_SUCC) {
                    mInterVideoAd.show((Activity) mContext, new InterstitialAd.InterstitialAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            onInterListener.onReceiveValue(Const.RET_SHOW);
                        }
                        @Override
                        public void onAdClosed() {
                            // The reload comes before the close report, as in showInter.
                            loadInterVideo(new ValueCallback<Integer>() {
                                @Override
                                public void onReceiveValue(Integer integer) {
                                }
                            });
                            onInterListener.onReceiveValue(Const.RET_CLOSE);
                        }

                        @Override
                        public void onAdClick() {
                        }
                        @Override
                        public void onVideoStart() {
                        }
                        @Override
                        public void onVideoPause() {
                        }
                        @Override
                        public void onVideoResume() {
                        }
                        @Override
                        public void onVideoEnd() {
                        }
                        @Override
                        public void onRenderFail(int code, String msg) {
                            Log.e("hs_game", "show interstitial video failed errorCode = " + code + " errorMsg = " + msg);
                            onInterListener.onReceiveValue(Const.RET_ERROR);
                        }
                    });
                } else {
                    onInterListener.onReceiveValue(Const.RET_ERROR);
                }
            }
        });
        else
            onInterListener.onReceiveValue(Const.RET_CLOSE);
    }
    @Override
    public void destroyInterVideo() {
        // The field is nulled even when it was already null, so repeated calls are harmless.
        if (mInterVideoAd != null) mInterVideoAd.destroy();
        mInterVideoAd = null;
    }

    /**
     * Each entry holds the NativeAd under "ad", its placeholder view under "view" and the random
     * id under "adId". A successful load adds an entry, and only reportAdClick removes one.
     */
    static ArrayList<HashMap<String, Object>> nativeList = new ArrayList<>();
    @Override
    public void createNativeAd(int ad_type, ValueCallback<String> onNativeListener) {
        // Types other than 0 and 2 keep this initial value and are rejected just below.
        String ad_id = "";
        // only types 0 and 2 have an ad position
        switch (ad_type) {
            case 0:
                ad_id = "b82c9222fc35e89417f5563933bea3d2";
                break;
            case 2:
                ad_id = "b82c9222fc35e89417f5563933bea3d2";
                break;
        }
        Log.i("hs_game", "ad_id = " + ad_id);
        if (ad_id.equals("")) {
            // The callback is String-typed, so errors arrive as the text form of RET_ERROR while
            // success arrives as a JSON object; callers tell them apart by the content.
            onNativeListener.onReceiveValue(Const.RET_ERROR.toString());
            return;
        }

        // An empty TextView stands in as the view registered with the ad. It is attached to
        // mNativeContainer and stays there until reportAdClick removes it, or a failed load does.
        TextView native_view = new TextView(mContext);
        mNativeContainer.addView(native_view);
        // A new NativeAd is made on every call, and nothing is stored until the load succeeds.
        NativeAd nativeAd = new NativeAd();
        nativeAd.load(ad_id, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(final NativeAdData adData) {
                nativeAd.registerAdView(native_view, new NativeAd.NativeAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The placeholder is hidden as soon as the ad reports a show, and stays
                        // hidden until reportAdClick briefly makes it visible.
                        native_view.setVisibility(View.GONE);
                        Log.i("hs_game", "native ad showed");
                    }
                    @Override
                    public void onAdClick() {
                        Log.i("hs_game", "click native ad");
                    }
                });

                // This random id is both the lookup key in nativeList and the "adId" field
                // returned to the caller, who passes it back to reportAdClick.
                String curNativeAdId = UUID.randomUUID().toString();
                HashMap<String, Object> entry = new HashMap<>();
                entry.put("ad", nativeAd);
                entry.put("view", native_view);
                entry.put("adId", curNativeAdId);
                nativeList.add(entry);

                JSONObject json = new JSONObject();
                try {
                    json.put("adId", curNativeAdId);
                    json.put("clickBtnTxt", adData.getButtonText());
                    json.put("creativeType", adData.getAdType());
                    json.put("interactionType", adData.getAdStyle());
                    json.put("logoUrl", adData.getAdMark());
                    json.put("type", ad_type);
                    json.put("state", 1);

                    // A single JSONArray built from the image list is stored under both imgUrlList
                    // and iconUrlList.
                    JSONArray imgJSONArray = new JSONArray(adData.getImageList());
                    json.put("imgUrlList", imgJSONArray);

                    json.put("icon", adData.getIconUrl());
                    json.put("iconUrlList", imgJSONArray);
                    json.put("title", adData.getTitle());
                    json.put("desc", adData.getDesc());
                    // The JSON goes to the caller only after the entry is in nativeList, so a
                    // reportAdClick triggered by this reply can find it.
                    onNativeListener.onReceiveValue(json.toString());
                } catch (JSONException e) {
                    Log.e("hs_game", "createNativeAd error" + e.getMessage());
                    e.printStackTrace();
                    onNativeListener.onReceiveValue(Const.RET_ERROR.toString());
                }
            }
            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e("hs_game", "load native failed errorCode = " + errorCode + " errorMsg = " + errorMsg);
                // A failed load detaches the placeholder and adds no entry, so no id is ever
                // handed out for it.
                mNativeContainer.removeView(native_view);
                onNativeListener.onReceiveValue(Const.RET_ERROR.toString());
            }
        });
    }

    @Override
    public void reportAdClick(String adId) {
        if (adId == null) {
            return;
        }
        for (HashMap<String, Object> entry : nativeList) {
            if (entry.get("adId").equals(adId)) {
                View view = (View) entry.get("view");
                NativeAd nativeAd = (NativeAd) entry.get("ad");
                if (view != null) {
                    // The hidden placeholder is the view registered with the SDK, so it is made
                    // visible and clicked to forward the game's click, then detached from the
                    // container.
                    view.setVisibility(View.VISIBLE);
                    view.callOnClick();
                    mNativeContainer.removeView(view);
                }
                if (nativeAd != null)
                    nativeAd.destroy();
                // The method returns right after removing the entry, so the for-each loop never
                // advances over a modified list, which would otherwise throw
                // ConcurrentModificationException.
                nativeList.remove(entry);
                entry.clear();
                return;
            }
        }
    }


    /**
     * Runs from the platform's onMiSplashEnd callback. Each call builds a new SplashAd bound to
     * the splash container and the skip button.
     */
    public void showSplashAd() {
        Log.i("hs_game", "<<<<<<<<<<<<<<<<开屏初始化>>>>>>>>>>>>>>>>>>");
        final SplashAd splashAd = new SplashAd();

        final ViewGroup splash_container = ((Activity) mContext).findViewById(R.id.splashContainer);
        // The skip button tears the splash down at once: the ad is destroyed and both views are
        // hidden on the UI thread.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashAd.destroy();

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSkip.setVisibility(View.GONE);
                        splash_container.setVisibility(View.GONE);
                    }
                });
            }
        });

        splashAd.loadAndShow(splash_container, "c18422f75512f283d2abc323d6d3081a", new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                Log.i("hs_game", "SplashAd onAdShow");

                // Any earlier countdown is cancelled, so only one timer ever closes the splash.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                // The first tick runs at 0 ms and each later tick 1000 ms apart, counting 5 down
                // to 4, 3, 2, 1, 0. The splash therefore closes on the fifth tick, about 4 seconds
                // after it is shown.
                midTime = 5;
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        midTime--;
                        if (midTime <= 0) {
                            // TimerTask runs on the Timer's background thread, so the view changes
                            // are posted to the UI thread while the ad is destroyed directly.
                            splashAd.destroy();

                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnSkip.setVisibility(View.GONE);
                                    splash_container.setVisibility(View.GONE);
                                }
                            });
                            // Cancelling from inside the task stops further ticks once the splash
                            // has closed.
                            mTimer.cancel();
                        }
                    }
                }, 0, 1000);

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSkip.setVisibility(View.VISIBLE);
                        splash_container.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                // A failed load or render is only logged, and the views keep whatever visibility
                // they had.
                Log.e("hs_game", "SplashAd onAdLoadFailed errorCode = " + code + " errorMsg = " + msg);
            }

            @Override
            public void onAdRenderFailed() {
                Log.i("hs_game", "SplashAd onAdRenderFailed");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }

    /**
     * Success is reported once the request succeeds, without waiting for onAdResourceCached. A
     * null mFeedAd gives RET_ERROR synchronously.
     */
    private void loadFeedAd(ValueCallback<Integer> onLoadFeedAd) {
        if (mFeedAd != null) {
            mFeedAd.load("", new FeedAd.FeedLoadListener() {
                @Override
                public void onAdRequestSuccess() {
                    onLoadFeedAd.onReceiveValue(Const.RET_SUCC);
                }
                @Override
                public void onAdResourceCached() {
                }
                @Override
                public void onAdLoadFailed(int code, String msg) {
                    Log.e("hs_game", "loadFeedAd onAdLoadFailed errorCode = " + code + " errorMsg = " + msg);
                    onLoadFeedAd.onReceiveValue(Const.RET_ERROR);
                }
            });
        } else
            onLoadFeedAd.onReceiveValue(Const.RET_ERROR);
    }
    @Override
    public void showFeedAd(ValueCallback<Integer> onFeedListener) {
        if (mFeedAd == null)
            this.initFeedAd();
        if (mFeedAd != null)
            this.loadFeedAd(new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer integer) {
                    if (integer == Const.RET_SUCC) {
                        // The ad is registered into mFeedContainer, which initFeedAd looked up.
                        // Its visibility is switched through the inherited setViewVisible.
                        mFeedAd.registerInteraction((Activity) mContext, mFeedContainer, new FeedAd.FeedInteractionListener() {
                            @Override
                            public void onAdShow() {
                                Log.i("hs_game", "show feed ad succ");
                                onFeedListener.onReceiveValue(Const.RET_SHOW);
                                setViewVisible(mFeedContainer, true);
                            }
                            @Override
                            public void onAdClick() {
                                onFeedListener.onReceiveValue(Const.RET_CLICK);
                            }
                            @Override
                            public void onAdClosed() {
                                Log.i("hs_game", "show feed ad closed");
                                // A new load starts on close, so a feed is ready for the next
                                // showFeedAd.
                                loadFeedAd(new ValueCallback<Integer>() {
                                    @Override
                                    public void onReceiveValue(Integer integer) {
                                    }
                                });
                                onFeedListener.onReceiveValue(Const.RET_CLOSE);
                                setViewVisible(mFeedContainer, false);
                            }
                            @Override
                            public void onVideoStart() {
                            }
                            @Override
                            public void onVideoPause() {
                            }
                            @Override
                            public void onVideoResume() {
                            }
                            @Override
                            public void onRenderFail(int code, String msg) {
                                Log.e("hs_game", "show feed failed errorCode = " + code + " errorMsg = " + msg);
                                onFeedListener.onReceiveValue(Const.RET_ERROR);
                                setViewVisible(mFeedContainer, false);
                            }
                        });
                    } else {
                        onFeedListener.onReceiveValue(Const.RET_ERROR);
                    }
                }
            });
        else
            onFeedListener.onReceiveValue(Const.RET_ERROR);
    }
    @Override
    public void destroyFeedAd() {
        // The field is nulled so showFeedAd re-creates the ad through initFeedAd.
        if (mFeedAd != null) {
            mFeedAd.destroy();
        }
        mFeedAd = null;
    }

    /**
     * The container is looked up again on every call, but an existing FeedAd is kept. No load is
     * started here.
     */
    private void initFeedAd() {
        mFeedContainer = ((Activity) mContext).findViewById(R.id.feedContainer);
        if (mFeedAd == null) mFeedAd = new FeedAd();
    }

    /**
     * onLoginListener receives true only for code 0, and false for every other code. Code -12 also
     * finishes the Activity, while -18006, -102 and any other codes take no further action.
     */
    private void login() {
        MiCommplatform.getInstance().miLogin((Activity) mContext, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // The listener may be null, in which case the result is not reported to anyone.
                if (onLoginListener != null) onLoginListener.onReceiveValue(code == 0);
                switch (code) {
                    case 0:
                        String uid = miAccountInfo.getUid();
                        String sessionId = miAccountInfo.getSessionId();
                        break;
                    case -18006:
                    case -102:
                        break;
                    case -12:
                        ((Activity) mContext).finish();
                        break;
                }
            }
        });
    }


    /**
     * Static, so a countdown started by one splash can be cancelled by the next showSplashAd call.
     */
    private static Timer mTimer;
    /**
     * Seconds remaining on the splash countdown; onAdShow resets it to 5 before each countdown
     * starts.
     */
    private static int midTime = 5;
    /**
     * The ad objects and containers are static, so every reference to this class shares one set,
     * and each destroy method resets its slot to null.
     */
    private static BannerAd bannerAd;
    private static RewardVideoAd mRewardVideoAd;
    private static InterstitialAd mNormalInterAd;
    private static InterstitialAd mInterVideoAd;
    private static FeedAd mFeedAd;
    private static ViewGroup mFeedContainer;
    private static ViewGroup mBannerContainer;
}
