/*
 * Hosts the four-tab pager (Home, Compose, Preview, Settings) and runs the rewarded video ad for
 * the Compose and Preview pages. Those pages ask for it through call, and onRewarded hands the
 * reward back to whichever page asked. onCreate also attaches HomeFragment to a connectivity
 * receiver, fetches a rating flag into preferences and schedules a daily notification alarm.
 * onDestroy undoes the ad, the listener and the receiver registration that onCreate set up.
 */
package com.rennerel.instagramfontt.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rennerel.instagramfontt.Adapter.FragmentPagerItemAdapter;
import com.rennerel.instagramfontt.Datamodel.Fragment_datamodel;
import com.rennerel.instagramfontt.Fragment.HomeFragment;
import com.rennerel.instagramfontt.Fragment.SettingsFragment;
import com.rennerel.instagramfontt.Fragment.compose;
import com.rennerel.instagramfontt.Fragment.previewFragment;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Retrofit.Api;
import com.rennerel.instagramfontt.Retrofit.Response;
import com.rennerel.instagramfontt.Utils.utils;
import com.rennerel.instagramfontt.listner.NetworkStateReceiver;
import com.rennerel.instagramfontt.notiifcation.AlarmReceiver;
import com.rennerel.instagramfontt.rating.Retrofit.RetrofitClient_pixster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class dashboard extends AppCompatActivity implements HomeFragment.home_interface_new, compose.call_video, RewardedVideoAdListener {

    private ViewPager viewPager;
    private HomeFragment homeFragment;
    private compose compose_fragment;
    private previewFragment preview_fragment;
    /**
     * The add order below fixes each tab's index, 0 Home through 3 Settings, and pager_changer
     * clamps to this size.
     */
    private List<Fragment_datamodel> list_fragment = new ArrayList<>();
    private RewardedVideoAd rewardedVideoAd;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Records who asked for the ad, read later by onRewarded: 0 means compose, 1 means preview,
     * and anything else gets no reward action.
     */
    private int frag_position = 0;
    /**
     * Set when call finds no ad loaded, so the load callback shows the ad once and clears the
     * flag.
     */
    private boolean show_on_load = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Called with a context before get_rating, which uses the no-argument getInstance.
        RetrofitClient_pixster.getInstance(this);

        homeFragment = new HomeFragment();
        compose_fragment = new compose();
        preview_fragment = new previewFragment();
        list_fragment.add(new Fragment_datamodel("Home", homeFragment));
        list_fragment.add(new Fragment_datamodel("Compose", compose_fragment));
        list_fragment.add(new Fragment_datamodel("Preview", preview_fragment));
        list_fragment.add(new Fragment_datamodel("Settings", new SettingsFragment()));

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), list_fragment, this));
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewPager);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        networkStateReceiver = new NetworkStateReceiver();
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Home's views exist only after the pager's first layout
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                networkStateReceiver.addListener(homeFragment);
            }
        });

        get_rating();
        set_alarm();
    }

    /**
     * Reads show_rating from the response, trims it and parses it, so " 1 " is stored as 1 under
     * "rate_api". A failed call, an empty body or text that is not a number leaves the stored
     * value as it was.
     */
    private void get_rating() {
        RetrofitClient_pixster.getInstance().getRetrofit().create(Api.class).get_rating_response().enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getShowRating() != null) {
                    try {
                        int rate = Integer.parseInt(response.body().getShowRating().trim());
                        utils.sharedPreferences_editer(getApplicationContext()).putInt("rate_api", rate).apply();
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
            }
        });
    }

    /**
     * Because the request code is 0 and FLAG_UPDATE_CURRENT is used, every onCreate reuses the
     * same PendingIntent, and AlarmManager replaces the earlier alarm instead of adding another.
     */
    private void set_alarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If 10:00 today has already passed, the first alarm moves to tomorrow. For example,
        // opening the app at 11:30 first fires at 10:00 the next day, then roughly daily after
        // that, since inexact repeats may drift.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void pager_changer(int index) {
        // Indexes past the last tab go to Settings, so 7 becomes 3.
        viewPager.setCurrentItem(Math.min(index, list_fragment.size() - 1));
    }

    @Override
    public void call(int frag_position) {
        this.frag_position = frag_position;
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            show_on_load = true;
            rewardedVideoAd.loadAd(getString(R.string.ad_unit_id), new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (show_on_load) {
            show_on_load = false;
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (frag_position == 0) {
            compose_fragment.call();
        } else if (frag_position == 1) {
            preview_fragment.call_adapter();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(this);
        networkStateReceiver.removeListener(homeFragment);
        unregisterReceiver(networkStateReceiver);
    }
}
