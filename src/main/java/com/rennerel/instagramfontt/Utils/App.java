/*
 * Process-wide Application subclass that sets up shared services when the process starts and holds
 * state that activities read through getters and setters. onCreate copies the database first,
 * initializes Mobile Ads, and stores the system locale's language tag. It registers a connectivity
 * receiver that logs analytics events, preloads one native ad and one interstitial unless the user
 * is premium, starts a 30-second timer, and forces portrait on every activity. Activities take the
 * cached native ad through load_ad and show interstitials through get_intertial_add or
 * get_intertial_preview_ada. Each interstitial close loads a fresh one and, for non-preview shows,
 * calls back the caller that requested it.
 */
package com.rennerel.instagramfontt.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Database.DatabseCopy;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.listner.NetworkStateReceiver;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class App extends Application implements NetworkStateReceiver.NetworkStateReceiverListener {

    public static final String MY_PREFS_NAME = "FontApp";
    /**
     * Log tag shared by every ad request, load, open and close message in this class.
     */
    public static final String check_add_request = "add_request_check";
    public Marketing_new marketing_new;
    AdLoader adLoader;
    /**
     * False from startup until the 30-second countdown in onCreate finishes, then true for the
     * rest of the process.
     */
    private boolean timer;
    private NetworkStateReceiver networkStateReceiver;
    private Context context;
    /**
     * Most recent native ad delivered by adLoader; it stays null until the first load completes,
     * and load_ad returns it.
     */
    private UnifiedNativeAd unifiedNativeAd_get;
    private InterstitialAd mInterstitialAd;
    /**
     * Callback stored by get_intertial_add and invoked when an interstitial closes, unless
     * add_type is 1.
     */
    private application_interface application_interface_get;
    private ArrayList<String> app_list = new ArrayList<>();
    private String language_code;
    private String proactivity;
    private List<String> font_list;
    private int add_count = 0;
    private int video_count = 0;
    /**
     * Default 60; get_intertial_preview_ada overwrites it when it shows an ad, and the close
     * handler compares it with 1 to decide whether to run the callback.
     */
    private int add_type = 60;
    private HttpProxyCacheServer proxy;

    /**
     * The context must belong to this app, because its application context is cast to App. The
     * first call creates the cache server and later calls reuse the same instance, so the whole
     * process shares one proxy.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    public int getAdd_count() {
        return add_count;
    }

    public void setAdd_count(int add_count) {
        this.add_count = add_count;
    }

    public boolean isTimer() {
        return timer;
    }

    public void setTimer(boolean timer) {
        this.timer = timer;
    }

    public Marketing_new getMarketing_new() {
        return marketing_new;
    }

    public void setMarketing_new(Marketing_new marketing_new) {
        this.marketing_new = marketing_new;
    }

    public int getVideo_count() {
        return video_count;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public String getProactivity() {
        return proactivity;
    }

    public void setProactivity(String proactivity) {
        this.proactivity = proactivity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate() {
        super.onCreate();
        // Runs before any other setup, so the database copy is in place before ads, receivers or
        // activities start.
        DatabseCopy.getInstance(this).DatabaseCopy(this);


        MobileAds.initialize(App.this, "ca-app-pub-0000000000000000~0000000000");
        // Reads the device's system configuration rather than this app's resources, and keeps only
        // the first locale. For example, a device set to US English yields "en-US".
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        Locale locale = localeList.get(0);
        language_code = locale.toLanguageTag();

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered on the Application, so it lives for the whole process. Each connectivity
        // broadcast ends in networkAvailable or networkUnavailable below.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        timer = false;

        // Premium users get no startup preload. get_intertial_add and load_ad can still start ad
        // loads later if a caller invokes them.
        if (!utils.premium(getApplicationContext())) {
            load_native_Add();
            load_intertial_Add();
        }
        CountDownTimer waitTimer;
        // Runs 30000 ms in 1000 ms ticks. Every tick keeps timer false and the single onFinish
        // sets it true, so isTimer reports true only from about 30 seconds after process start.
        // setTimer and the direct assignment write the same field.
        waitTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                setTimer(false);
                timer = false;
            }

            public void onFinish() {
                setTimer(true);
                timer = true;
            }
        }.start();


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Any exception from the orientation request is swallowed, so the activity's
                // creation continues even when the request is refused.
                try {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });


        // Resets the ad counter so each process starts counting from zero.
        setAdd_count(0);
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    public ArrayList<String> getApp_list() {
        return app_list;
    }

    public void setApp_list(ArrayList<String> app_list) {
        this.app_list = app_list;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public List<String> getFont_list() {
        return font_list;
    }

    public void setFont_list(List<String> font_list) {
        this.font_list = font_list;
    }

    /**
     * Reads the flag through utils.first_launch. When it returns false, this writes true under the
     * key "first_launch" so the branch runs at most once per stored preference.
     */
    private void leave_so_soon(Context context) {

        boolean first_launch = utils.first_launch(context);

        if (!first_launch) {
            utils.sharedPreferences_editer(context).putBoolean("first_launch", true).apply();
        }


    }

    private void load_native_Add() {

        Log.d(check_add_request, "set_add: context native ad_reuested");


        // Each call builds a new loader, which replaces adLoader. The loaded-listener below checks
        // the replacement, not an earlier loader.
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ad_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.d(check_add_request, "set_add: context native ad_loaded");
                        if (getApplicationContext() != null) {
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("native_get", null);
                        }
                        // Keeps the ad only when the loader reports it has finished loading, so a
                        // delivery that arrives mid-batch is not cached.
                        if (!adLoader.isLoading()) {
                            unifiedNativeAd_get = unifiedNativeAd;
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.d(check_add_request, "set_add: context native close");
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // After a failure, unifiedNativeAd_get keeps whatever ad an earlier load
                        // stored, or null if none ever loaded.
                        super.onAdFailedToLoad(i);
                        adLoader.isLoading();

                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(check_add_request, "set_add: context native open");
                        super.onAdOpened();
                    }
                }).build();

        // Requests exactly one ad. The listed device ids receive test ads instead of live ones.
        adLoader.loadAds(new AdRequest.Builder().addTestDevice("0B8315EC531BA8CE773F78DBB4F493A7")
                .addTestDevice("5C71BDA22A087AC0AFBE4FE0B0C7B1B2")
                .addTestDevice("6B2A5E60F49C50B1D9E87B4338DF85CF").build(), 1);


    }

    public boolean isOnline() {
        // Returns false when there is no active network (null info), and counts a connection that
        // is still being set up as online.
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void networkAvailable() {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("internet_on", null);
        Log.d("internet_check", "networkAvailable: ");

    }

    @Override
    public void networkUnavailable() {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("internet_off", null);
        Log.d("internet_check", "networkUnavailable: ");

    }

    /**
     * Starts a new asynchronous native load and returns at once with the ad from an earlier load.
     * The very first call therefore returns null unless the startup preload has already finished;
     * premium users never get that preload.
     */
    public UnifiedNativeAd load_ad() {

        load_native_Add();

        if (getApplicationContext() != null) {
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("native_opened", null);
        }
        return unifiedNativeAd_get;
    }

    public void load_intertial_Add() {

        Log.d(check_add_request, "set_add: intestial_Ad_Request");

        // Every call creates a fresh InterstitialAd and replaces the old one, so isLoaded checks
        // always refer to the latest request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("0B8315EC531BA8CE773F78DBB4F493A7")
                .addTestDevice("5C71BDA22A087AC0AFBE4FE0B0C7B1B2")
                .addTestDevice("6B2A5E60F49C50B1D9E87B4338DF85CF")
                .addTestDevice("0A3658F982734A2FBEDAD33B7B12CFB2")
                .build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(check_add_request, "set_add: intestial_Ad_close");

                // add_type 1 marks a preview ad, which has no callback to notify
                if (add_type == 1) {
                    // Resets to the default so the next close caused by get_intertial_add runs the
                    // callback again.
                    add_type = 60;
                } else {
                    // Requires that get_intertial_add has stored a callback earlier. For an ad
                    // shown through get_intertial_preview_ada with a value other than 1, the
                    // callback from the last get_intertial_add call runs.
                    application_interface_get.aap_interstial();

                }
                // An interstitial can be shown only once, so each close starts loading its
                // replacement.
                load_intertial_Add();
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                Log.d(check_add_request, "set_add: intestial_Ad_loaded");

                if (getApplicationContext() != null) {
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("interstitial_get", null);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                Log.d(check_add_request, "set_add: intestial_Ad_open");

                if (getApplicationContext() != null) {
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("interstitial_opened", null);
                }
                super.onAdOpened();
            }
        });

    }

    /**
     * Stores the callback even when nothing is shown. It returns true only when a loaded ad is
     * displayed, and its callback then runs on close. When it returns false, a new load has been
     * started and the caller should continue without an ad.
     */
    public boolean get_intertial_add(application_interface application_interface) {

        application_interface_get = application_interface;
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                return true;
            } else {
                load_intertial_Add();
                return false;
            }

        } else {
            load_intertial_Add();
            return false;
        }

    }

    /**
     * add_type changes only when an ad is actually shown. For example, passing 1 shows the ad, and
     * on close add_type returns to 60 with no callback. When it returns false, a reload is started
     * and add_type is left unchanged.
     */
    public boolean get_intertial_preview_ada(int preview_add) {

        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                add_type = preview_add;
                mInterstitialAd.show();
                return true;
            } else {
                load_intertial_Add();
                return false;
            }
        } else {
            load_intertial_Add();
            return false;
        }
    }


    /**
     * Implemented by callers of get_intertial_add; its single method is called from the
     * interstitial close handler.
     */
    public interface application_interface {
        void aap_interstial();
    }


}
