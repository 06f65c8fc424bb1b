/*
 * Builds the home screen: inflates its layout once, paints the buttons with rounded gradients and
 * switches between the pro, settings, gift and accessibility-animation controls. Which control
 * shows depends on utils.premium, on whether MyAccessibilityService appears in the system's
 * enabled-services setting, and on the stored "rate_api" preference. That last rule is applied
 * after the others, so it wins. The same decision runs in Init, again two seconds later in
 * check_api, and on every onResume. The host activity must implement home_interface_new so that
 * the font and settings buttons can switch its pager. The gift popup shows a native ad that App
 * hands over.
 */
package com.rennerel.instagramfontt.Fragment;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Activity.Insta_bio;
import com.rennerel.instagramfontt.Activity.pro_activity;
import com.rennerel.instagramfontt.Interfaces.compass_interface;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;
import com.rennerel.instagramfontt.listner.NetworkStateReceiver;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;
import com.rennerel.instagramfontt.rating.Banner_Add;
import com.rennerel.instagramfontt.rating.Interfaces.jsonres;
import com.rennerel.instagramfontt.rating.MyJSON;
import com.rennerel.instagramfontt.service.MyAccessibilityService;

import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment implements jsonres, NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Number of native ads requested in the one loadAds call of nativeads_builder.
     */
    public static final int NUMBERS_OF_ADS = 1;
    AdLoader adLoader;
    /**
     * Refreshed by Init and by the delayed check in check_api from isAccessibilitySettingsOn.
     */
    boolean isAccessibilityOn;
    private compass_interface compass_interface;
    private Button pro_bv, setting_bv, insta_bio_bv, font_bv;
    /**
     * Root view inflated once in onCreateView and reused on later calls, so listeners and Init run
     * only for the first inflation.
     */
    private View view;
    private UnifiedNativeAd nativeAd;
    private Activity activity;
    private Banner_Add banner_Add;
    private ImageButton gift_ib;
    private Marketing_new marketing_new;
    private App mApp;
    private LottieAnimationView animationView;
    /**
     * Card inside the gift popup, assigned by gift_popup and made visible by set_add once an ad is
     * bound.
     */
    private CardView lay_view;
    /**
     * The attached activity cast to the callback interface in onAttach, used to switch the pager
     * to a page index.
     */
    private HomeFragment.home_interface_new home_interface_new;

    private static final String TAG = "home_check_tag";

    /**
     * Asks AccessibilityManager for every enabled service of any feedback type and returns true on
     * the first one whose package equals this app's package and whose class name equals the given
     * class; an empty list gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo enabledService : enabledServices) {
            ServiceInfo enabledServiceInfo = enabledService.getResolveInfo().serviceInfo;
            if (enabledServiceInfo.packageName.equals(context.getPackageName()) && enabledServiceInfo.name.equals(service.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets a left-to-right gradient of four fixed colours as the background of the given view. The
     * eight corner radii are x/y pairs for the four corners, so each corner is rounded by 30 px.
     */
    private void Fill_gradiant(View view) {

        final int[] colors = new int[]{
                Color.parseColor("#4e60d3"),
                Color.parseColor("#913baf"),
                Color.parseColor("#d52d88"),
                Color.parseColor("#f26d4f")
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadii(new float[]{30, 30, 30, 30, 30, 30, 30, 30});
        view.setBackground(gd);

    }

    /**
     * Same rounded 30 px gradient as Fill_gradiant, with the first three stops equal so the colour
     * only shifts in the last quarter; used for both the pro and the settings buttons.
     */
    private void Fill_gradiant_buy_pro(View view) {

        final int[] colors = new int[]{
                Color.parseColor("#fd8041"),
                Color.parseColor("#fd8041"),
                Color.parseColor("#fd8041"),
                Color.parseColor("#ff4ca1")
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadii(new float[]{30, 30, 30, 30, 30, 30, 30, 30});
        view.setBackground(gd);

    }

    /**
     * Rounded gradient whose colour changes only between the first and second stop, then stays
     * flat; applied to the font button.
     */
    private void Fill_gradiant_font(View view) {

        final int[] colors = new int[]{
                Color.parseColor("#8bfcfe"),
                Color.parseColor("#64a1ff"),
                Color.parseColor("#64a1ff"),
                Color.parseColor("#64a1ff")
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadii(new float[]{30, 30, 30, 30, 30, 30, 30, 30});
        view.setBackground(gd);

    }

    /**
     * Same colours as Fill_gradiant but with all radii zero, giving square corners for the
     * accessibility popup's header and ok button.
     */
    private void Fill_gradiant_pop(View view) {

        final int[] colors = new int[]{
                Color.parseColor("#4e60d3"),
                Color.parseColor("#913baf"),
                Color.parseColor("#d52d88"),
                Color.parseColor("#f26d4f")
        };

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        view.setBackground(gd);

    }

    /**
     * Needs view to be inflated already, since every lookup goes through view.findViewById;
     * getContext() must also hold an App application context for the cast.
     */
    private void Init() {
        font_bv = view.findViewById(R.id.font_bv);
        pro_bv = view.findViewById(R.id.pro_bv);
        mApp = ((App) getContext().getApplicationContext());
        setting_bv = view.findViewById(R.id.setting_bv);
        insta_bio_bv = view.findViewById(R.id.insta_bio_bv);
        animationView = view.findViewById(R.id.animationView);
        banner_Add = view.findViewById(R.id.banner_Add);
        // Non-premium users fetch marketing data; this fragment is passed as the jsonres callback
        // whose get_data receives the result.
        if (!utils.premium(getActivity())) {
            MyJSON.get_data(getActivity(), this);
        }
        gift_ib = view.findViewById(R.id.gift_ib);
        final View gift_tv = view.findViewById(R.id.gift_tv);
        final View accessibility_tv = view.findViewById(R.id.accessibility_tv);
        // Runs on every layout pass, so the labels follow any later visibility change of their
        // buttons without separate calls.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // the words on the gift and accessibility buttons show with their buttons
                gift_tv.setVisibility(gift_ib.getVisibility());
                accessibility_tv.setVisibility(animationView.getVisibility());
            }
        });


        Fill_gradiant(insta_bio_bv);
        Fill_gradiant_buy_pro(pro_bv);
        Fill_gradiant_buy_pro(setting_bv);
        Fill_gradiant_font(font_bv);

        // Non-premium users see the pro button and no settings button; premium users see the
        // reverse.
        if (!utils.premium(getContext())) {
            setting_bv.setVisibility(View.GONE);
            pro_bv.setVisibility(View.VISIBLE);
            isPackageExisted();
        } else {
            setting_bv.setVisibility(View.VISIBLE);
            pro_bv.setVisibility(View.GONE);
        }

        // Accessibility on: the animation hides and the gift shows only when "rate_api" is 1.
        // Accessibility off: the animation shows and the gift hides.
        isAccessibilityOn = isAccessibilitySettingsOn(activity);
        if (isAccessibilityOn) {
            if (getActivity() != null) {
                if (utils.sharedPreferences(getActivity()).getInt("rate_api", 0) == 1) {
                    gift_ib.setVisibility(View.VISIBLE);

                } else {
                    gift_ib.setVisibility(View.GONE);
                }
            }
            animationView.setVisibility(View.GONE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            gift_ib.setVisibility(View.GONE);
        }
        // Applied last so it overrides the branch above: with "rate_api" 0, or unset, which reads
        // as 0, both controls stay hidden whatever the accessibility state.
        if (utils.sharedPreferences(activity).getInt("rate_api", 0) == 0) {
            animationView.setVisibility(View.GONE);
            gift_ib.setVisibility(View.GONE);
        }

        check_api();


    }

    /**
     * Repeats the visibility decision two seconds after Init, on the thread that called it. The
     * null checks matter because the fragment can be detached within the delay, and then activity
     * or getContext() would be missing.
     */
    private void check_api() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    isAccessibilityOn = isAccessibilitySettingsOn(activity);
                    if (getContext() != null) {
                        // Premium users skip this block entirely, so their gift and animation keep
                        // the state set earlier.
                        if (!utils.premium(getContext())) {
                            if (isAccessibilityOn) {
                                if (getActivity() != null) {
                                    if (utils.sharedPreferences(getActivity()).getInt("rate_api", 0) == 1) {
                                        gift_ib.setVisibility(View.VISIBLE);

                                    } else {
                                        gift_ib.setVisibility(View.GONE);
                                    }
                                }
                                animationView.setVisibility(View.GONE);

                            } else {
                                animationView.setVisibility(View.VISIBLE);
                                gift_ib.setVisibility(View.GONE);

                                // On API 21 and above this replaces the result of the not-enabled
                                // branch: the animation hides and the gift shows.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    animationView.setVisibility(View.GONE);
                                    gift_ib.setVisibility(View.VISIBLE);

                                }
                            }
                        }


                        if (activity != null) {
                            // As in Init, "rate_api" 0 hides both controls and is checked last so
                            // it takes precedence.
                            if (utils.sharedPreferences(activity).getInt("rate_api", 0) == 0) {
                                animationView.setVisibility(View.GONE);
                                gift_ib.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }, 2000);
    }

    /**
     * Reads the secure ACCESSIBILITY_ENABLED flag, which defaults to 0 if the setting is missing.
     * Only when it is 1 does it scan ENABLED_ACCESSIBILITY_SERVICES.
     */
    private boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        // Entry form expected in the colon-separated list, e.g.
        // "com.rennerel.instagramfontt/com.rennerel.instagramfontt.service.MyAccessibilityService".
        final String service = mContext.getPackageName() + "/" + MyAccessibilityService.class.getCanonicalName();
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // Each colon-separated entry is compared case-insensitively; the first match
                // returns true, and a null or non-matching list falls through to false.
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessibilityService :: " + accessibilityService + " " + service);
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***");
        }

        return false;
    }

    /**
     * Keeps adView hidden until an ad arrives, then binds it through set_add.
     */
    private void nativeads_builder(UnifiedNativeAdView adView) {
        adView.setVisibility(View.GONE);
        if (getContext() != null) {
            String ad_unit_id = getContext().getResources().getString(R.string.ad_unit_id);
            adLoader = new AdLoader.Builder(getContext(), ad_unit_id)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                            // The view is shown and bound only once the loader reports it has
                            // finished loading.
                            if (!adLoader.isLoading()) {
                                adView.setVisibility(View.VISIBLE);
                                set_add(unifiedNativeAd, adView);
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            adLoader.isLoading();
                        }
                    })
                    .build();

            // Requests NUMBERS_OF_ADS ads, that is one, with a default request.
            adLoader.loadAds(new AdRequest.Builder().build(), NUMBERS_OF_ADS);

        }
    }

    /**
     * Opens a full-screen translucent dialog, logs the "native_gifticon" analytics event and fills
     * the dialog's ad view with the ad App already holds. close_button dismisses it.
     */
    private void gift_popup(View view) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_gift);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // swallow the release of the back key
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event, so the dialog's default back handling does
                // not run; key-down and other keys return false and pass through.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });

        wlp.gravity = Gravity.CENTER;
        if (getContext() != null) {
            FirebaseAnalytics.getInstance(getContext()).logEvent("native_gifticon", null);
        }

        // Clears the blur flag in case the window attributes carry it, then writes the attributes
        // back so the gravity and flag change take effect.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        UnifiedNativeAdView adView = dialog.findViewById(R.id.ad_view);
        ImageButton close_button = dialog.findViewById(R.id.close_button);
        // Must be assigned before refreshAd, because set_add dereferences lay_view whenever it has
        // an ad to bind.
        lay_view = dialog.findViewById(R.id.lay_view);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        refreshAd(adView);

        dialog.show();
    }

    ///set native ads
    private void refreshAd(UnifiedNativeAdView view) {
        // Takes the ad object that App keeps; when that is null, set_add does nothing and the
        // popup stays as inflated.
        set_add(mApp.load_ad(), view);
    }

    /**
     * Registers each asset view with adView, fills only the text assets that are present and
     * finally calls setNativeAd so the ad is attached to the fully populated view.
     */
    private void set_add(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        if (unifiedNativeAd != null) {
            lay_view.setVisibility(View.VISIBLE);
            RatingBar ratingBar = adView.findViewById(R.id.rating_bar);
            adView.setMediaView(adView.findViewById(R.id.main_image));
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));

            if (unifiedNativeAd.getHeadline() != null)
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            if (unifiedNativeAd.getBody() != null)
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            if (unifiedNativeAd.getCallToAction() != null)
                ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            NativeAd.Image icon = unifiedNativeAd.getIcon();
            adView.setBackgroundResource(R.color.white);

            // A missing icon leaves its space (INVISIBLE rather than GONE) so the layout does not
            // shift; otherwise Glide loads the drawable when a context is still available.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                if (getContext() != null) {
                    Glide.with(getContext())
                            .load(icon.getDrawable())
                            .into(((ImageView) adView.getIconView()));
                }
                adView.getIconView().setVisibility(View.VISIBLE);
            }


            // Only a positive rating is shown, on a 5-step bar: 4.5 shows as four and a half
            // stars, while 0 or a null rating hides the bar.
            if (unifiedNativeAd.getStarRating() != null) {
                double rating = unifiedNativeAd.getStarRating();
                if (rating > 0) {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setMax(5);
                    ratingBar.setRating((float) rating);
                    adView.setStarRatingView(ratingBar);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            } else {
                ratingBar.setVisibility(View.GONE);
            }

            adView.setNativeAd(unifiedNativeAd);
        }

    }

    /**
     * Callback for the marketing data. Nothing happens unless the data's show-marketing flag is 1;
     * then the object is stored in App, the first full-screen item's media URL goes to the App
     * proxy when full-screen is enabled, and the banner view is set up when the banner flag is 1.
     */
    @Override
    public void get_data(Marketing_new marketing_new) {
        this.marketing_new = marketing_new;

        if (this.marketing_new != null) {


            //show marketing
            if (this.marketing_new.getData().getShowMarketing() == 1) {
                mApp.setMarketing_new(this.marketing_new);

                if (this.marketing_new.getData().getFullScreenShow() == 1) {
                    if (getActivity() != null) {
                        // Uses index 0, so a full-screen flag of 1 with an empty full-screen list
                        // would throw here.
                        App.getProxy(getActivity()).getProxyUrl(marketing_new.getData().getFullScreen().get(0).getMediaUrl());

                    }
                }

                if (this.marketing_new.getData().getBannerShow() == 1) {
                    if (getActivity() != null) {
                        banner_Add.init(marketing_new, getActivity());

                    }
                }

            }
        }


    }

    /**
     * Returns true when the fixed package name resolves through PackageManager, false when the
     * lookup throws NameNotFoundException.
     */
    public boolean isPackageExisted() {
        PackageManager pm = activity.getPackageManager();
        try {

            pm.getPackageInfo("weightwatchers.diet.tracker", PackageManager.GET_META_DATA);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    @Override
    public void networkAvailable() {

    }

    /**
     * Losing the network hides both the gift button and the accessibility animation;
     * networkAvailable leaves them as they are.
     */
    @Override
    public void networkUnavailable() {
        animationView.setVisibility(View.GONE);
        gift_ib.setVisibility(View.GONE);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is taken as the activity used for dialogs, intents and preference lookups
        // throughout this fragment.
        this.activity = (Activity) context;
        try {
            this.home_interface_new = (HomeFragment.home_interface_new) activity;
        } catch (ClassCastException e) {
            // A host that does not implement home_interface_new fails at attach time rather than
            // later at a button click.
            throw new ClassCastException(activity.toString() + "must override");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeated call, after the view was kept across a destroy, the cached view is
        // returned without re-running Init or re-adding listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);

            Init();


            insta_bio_bv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Insta_bio.class);
                    startActivity(intent);
                }
            });

            font_bv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs "home_screen" with button1 set to 0, then asks the host to show pager
                    // page 1.
                    Bundle params = new Bundle();
                    params.putInt("button1", 0);
                    FirebaseAnalytics.getInstance(getContext()).logEvent("home_screen", params);
                    home_interface_new.pager_changer(1);

                }
            });
            pro_bv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApp.setProactivity("Home_pro");
                    Intent intent = new Intent(activity, pro_activity.class);
                    startActivity(intent);

                }
            });

            gift_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gift_popup(view);

                }
            });

            setting_bv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings lives on pager page 4 of the host.
                    home_interface_new.pager_changer(4);
                }
            });

            // Opens an explanation dialog about accessibility. Both its ok button and its access
            // row dismiss it and open the system accessibility settings screen.
            animationView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {


                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.accesbility_popup);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            isAccessibilitySettingsOn(activity);
                        }
                    });

                    LinearLayout access_ib = dialog.findViewById(R.id.acces_button);
                    LinearLayout header_layout = dialog.findViewById(R.id.header_layout);
                    Button ok_button = dialog.findViewById(R.id.ok_button);
                    Fill_gradiant_pop(ok_button);
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    access_ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivity(intent);
                        }
                    });

                    Fill_gradiant_pop(header_layout);
                    dialog.show();

                }
            });


        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(activity).logEvent("home_screen", null);
        if (!isAccessibilitySettingsOn(activity)) {
            animationView.setVisibility(View.VISIBLE);
            gift_ib.setVisibility(View.GONE);
        } else {
            if (getActivity() != null) {
                if (utils.sharedPreferences(getActivity()).getInt("rate_api", 0) == 1) {
                    gift_ib.setVisibility(View.VISIBLE);

                } else {
                    gift_ib.setVisibility(View.GONE);
                }
            }
            animationView.setVisibility(View.GONE);
        }
        // Sets the same accessibility-based visibilities a second time; the outcome matches the
        // block above.
        if (!isAccessibilitySettingsOn(activity)) {
            animationView.setVisibility(View.VISIBLE);
            gift_ib.setVisibility(View.GONE);
        } else {
            if (getActivity() != null) {
                if (utils.sharedPreferences(getActivity()).getInt("rate_api", 0) == 1) {
                    gift_ib.setVisibility(View.VISIBLE);

                } else {
                    gift_ib.setVisibility(View.GONE);
                }
            }
            animationView.setVisibility(View.GONE);
        }
        if (!utils.premium(getContext())) {
            pro_bv.setVisibility(View.VISIBLE);
            setting_bv.setVisibility(View.GONE);
            isPackageExisted();
        } else {
            // Premium users also lose the marketing banner and the gift button and get the
            // settings button instead of the pro button.
            banner_Add = view.findViewById(R.id.banner_Add);
            banner_Add.setVisibility(View.GONE);
            gift_ib.setVisibility(View.GONE);
            pro_bv.setVisibility(View.GONE);
            setting_bv.setVisibility(View.VISIBLE);
        }


        if (!utils.premium(getContext())) {
            // For non-premium users on API 21+ this leaves the gift visible and the animation
            // hidden, regardless of the accessibility result above. Example: accessibility off and
            // "rate_api" 1 gives the gift shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animationView.setVisibility(View.GONE);
                gift_ib.setVisibility(View.VISIBLE);


            }
        }

        // Last rule wins: with "rate_api" 0 neither the gift nor the animation is shown, premium
        // or not.
        if (utils.sharedPreferences(activity).getInt("rate_api", 0) == 0) {
            animationView.setVisibility(View.GONE);
            gift_ib.setVisibility(View.GONE);
        }

    }

    @SuppressLint("ValidFragment")
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Implemented by the host activity; pager_changer receives the target page index, 1 for fonts
     * and 4 for settings from this screen.
     */
    public interface home_interface_new {
        void pager_changer(int index);
    }
}
