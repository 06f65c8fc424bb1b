/*
 * Drives a RecyclerView of font samples. Each row shows its sample text and a lock, gift or check
 * icon, chosen from a per-style lock flag read through DatabaseHelper and from which row was last
 * selected. Tapping an unlocked row, or a locked ad-route row whose stored count is at least 1,
 * reports the style id and sample through the font_position callback and moves the check mark.
 * Other locked rows open an unlock route chosen by style id: a social-share dialog, an
 * invite-friends dialog that counts to three, a star-rating popup, or a rewarded-ad dialog that
 * hands off to call_video. Before any of these run, the tap stores id_Send, font_name and position
 * in fields, and the dialogs, share helpers and check_call_m all read those fields. The dialogs
 * fill their native ad slot from the ad that App supplies and log Firebase Analytics events along
 * the way.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Activity.pro_activity;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Datamodel.Datamodel_font_style;
import com.rennerel.instagramfontt.Fragment.compose;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every row is bound as Myview: getItemViewType returns MENU_ITEM_VIEW_TYPE for all positions, so
 * onCreateViewHolder takes its default branch and the cast to Myview in onBindViewHolder holds.
 */
public class font_list_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes compared in onCreateViewHolder; 0 selects the font row layout and 1 the
     * native ad layout.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public static final int NUMBERS_OF_ADS = 1;
    private Context mContext;
    private boolean check_click;
    private int index_add;
    /**
     * Unlock button of the most recent dialog_unlock or dialog_unlock_share. check_call_m sets its
     * text, so one of those dialogs must have been shown before check_call_m is called, or this is
     * still null.
     */
    private TextView btnUnlock;
    private AdRequest request;
    private Myview view_font;
    /**
     * Position of the last selected row. It starts at 0, so row 0 carries the check icon until
     * another row is chosen. When a different row is selected, the entry at this position is
     * replaced with an image_show 0 copy to clear its mark.
     */
    private int prevoious_position = 0;
    /**
     * Progress count for id_Send. It is loaded from get_video_count when an invite or ad unlock
     * starts, raised per share or per check_call_m, and written back with update_video_count_set.
     */
    private int count_update;
    /**
     * Sample text of the tapped row, shown in the ad dialog title and passed to the unlock toasts.
     */
    private String font_name = "";
    /**
     * Row index of the last tap; check_call_m and the share dialog replace the font_list entry at
     * this index once the style is unlocked.
     */
    private int position;
    /**
     * Receives the style id and sample text whenever a row ends up selected.
     */
    private com.rennerel.instagramfontt.Interfaces.font_position font_position;
    private compose.call_video call_video;
    /**
     * Style id of the tapped row; every DatabaseHelper write in the dialogs and in check_call_m
     * uses it as the key.
     */
    private int id_Send;
    private DatabaseHelper databaseHelper;
    /**
     * Application object supplying the ad request counter, the preloaded native ad and the pro
     * screen tag.
     */
    private App mApp;
    /**
     * Replaced in the constructor by the caller's list object itself, so the set calls in this
     * class also change the caller's list.
     */
    private List<Datamodel_font_style> font_list = new ArrayList<>();

    /**
     * mContext must have an App as its application context because of the cast below. Row clicks
     * also cast it to Activity.
     */
    public font_list_adapter(Context mContext, List<Datamodel_font_style> font_list, com.rennerel.instagramfontt.Interfaces.font_position font_position_listener, compose.call_video call_video_listener) {
        this.font_list = font_list;
        this.mContext = mContext;
        this.font_position = font_position_listener;
        this.call_video = call_video_listener;
        mApp = (App) mContext.getApplicationContext();
        index_add = 0;
        // A single DatabaseHelper serves the adapter's whole life. Bind and click code query
        // lock_type on it each time, rather than reading the model's locktype field.
        databaseHelper = new DatabaseHelper(mContext);
    }

    /**
     * Feedback popup, reached from rating_new when the chosen rating is 3 or less. Proceed logs a
     * Review event tagged feedback, closes the popup and opens a chooser for a mail draft; cancel
     * only closes it.
     */
    private void aleart_3_star(final View view) {
        LayoutInflater inflater5 = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView5 = inflater5.inflate(R.layout.rate_feedback, null);

        // create the popup window
        int width5 = LinearLayout.LayoutParams.MATCH_PARENT;
        int height5 = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable5 = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow5 = new PopupWindow(customView5, width5, height5, focusable5);

        // show the popup window
        popupWindow5.showAtLocation(customView5, Gravity.CENTER, 0, 0);


        // Logged once when the popup appears, before the user picks either button.
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent("review", null);

        TextView proceed5 = (TextView) customView5.findViewById(R.id.proceed);
        TextView cancel5 = (TextView) customView5.findViewById(R.id.cancel);


        proceed5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.setUserProperty("Review","Feedback");
                Bundle bundle = new Bundle();
                bundle.putString("Review_feedback","feedback");
                mFirebaseAnalytics.logEvent("Review", bundle);

                popupWindow5.dismiss();
                // The device model and Android release are appended to the mail body, and the
                // subject is fixed to Feedback.
                String phoneModel1 = Build.MODEL;
                String androidVersion1 = Build.VERSION.RELEASE;
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                // addresses.
                Intent IMessage = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                IMessage.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                IMessage.putExtra(Intent.EXTRA_TEXT, "\n\n\nProduct Name:  Fonts for Instagram Bio" + "Device Model:  " + phoneModel1 + "\nAndroid Version:  " + androidVersion1 + "\nApp Version:  52");
                mContext.startActivity(Intent.createChooser(IMessage, "Send Mail"));
            }
        });

        // dismiss the popup window when touched
        cancel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow5.dismiss();
            }
        });

    }

    /**
     * Thank-you popup, reached from rating_new for ratings above 3, so star is always more than 3.
     * Only exactly 4 picks the 4-star text; 5, or a value such as 4.5, falls to the 5-star text.
     */
    private void aleart_5_star(final View view, float star) {

        LayoutInflater inflater5 = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView5 = inflater5.inflate(R.layout.rate_five_star, null);


        // create the popup window
        int width5 = LinearLayout.LayoutParams.MATCH_PARENT;
        int height5 = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable5 = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow5 = new PopupWindow(customView5, width5, height5, focusable5);

        // show the popup window
        popupWindow5.showAtLocation(customView5, Gravity.CENTER, 0, 0);

        TextView textView = customView5.findViewById(R.id.rate_text);
        if (star == 4) {
            textView.setText(R.string.rate_text_4_star);
        } else {
            textView.setText(R.string.rate_text_5_star);
        }

        TextView proceed5 = (TextView) customView5.findViewById(R.id.proceed);
        TextView cancel5 = (TextView) customView5.findViewById(R.id.cancel);


        proceed5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                // Records the Playstore choice as a user property before leaving the app.
                mFirebaseAnalytics.setUserProperty("Review","Playstore");
                popupWindow5.dismiss();
                // Stores rating_new as true in the shared preferences before the store page opens.
                utils.sharedPreferences_editer(mContext).putBoolean("rating_new", true).apply();
                // The store listing is opened by ACTION_VIEW on a web URL, which Android resolves
                // to a store app or a browser.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.instagramfontt");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(goToMarket);

            }
        });

        // dismiss the popup window when touched
        cancel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow5.dismiss();
            }
        });

    }

    /**
     * AlertDialog with only a negative button, labelled Feedback. That button marks rating_new
     * true, closes the dialog and opens the same mail chooser as aleart_3_star. Closing the dialog
     * any other way changes nothing.
     */
    private void alert_dialouge() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Feedback for Improvment!!");
        builder.setMessage("Would you like to Feedback us?");

        builder.setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                utils.sharedPreferences_editer(mContext).putBoolean("rating_new", true).apply();
                dialog.dismiss();
                String phoneModel1 = Build.MODEL;
                String androidVersion1 = Build.VERSION.RELEASE;
                Intent IMessage = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                IMessage.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                IMessage.putExtra(Intent.EXTRA_TEXT, "\n\n\nProduct Name:  Fonts for Instagram Bio" + "Device Model:  " + phoneModel1 + "\nAndroid Version:  " + androidVersion1 + "\nApp Version:  52");
                mContext.startActivity(Intent.createChooser(IMessage, "Send Mail"));
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Full-screen dialog offering to unlock font_name by watching a rewarded ad. The App-wide
     * counter caps requests: below 10, the button raises it and calls call_video.call(0). At 10 or
     * more, the title and button switch to the limit texts and the button gets no listener.
     * Example: a counter of 9 lets this tap through and leaves 10, so the next dialog shows the
     * limit.
     */
    private void dialog_unlock(int last_counter) {

        // The translucent no-title theme, together with the MATCH_PARENT layout set below, makes
        // the dialog window cover the whole screen.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unlock_new);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        // Centre the window and clear FLAG_BLUR_BEHIND before applying the attributes; the window
        // size is set afterwards on the same window.
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Logged each time the ad-unlock dialog is built, before any button is pressed.
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent("font_unlockview", null);

        // The generic findViewById result is cast to UnifiedNativeAdView here, so R.id.ad_view in
        // this layout must be that type or a ClassCastException is thrown.
        nativeads_builder(dialog.findViewById(R.id.ad_view));
        // Stored in the field rather than a local, so a later check_call_m can relabel this
        // button.
        btnUnlock = (TextView) dialog.findViewById(R.id.btnUnlock);
        TextView title = (TextView) dialog.findViewById(R.id.text);
        ImageButton close = (ImageButton) dialog.findViewById(R.id.close_button);
        TextView btnPro = (TextView) dialog.findViewById(R.id.btnPro);
        if (mApp.getAdd_count() < 10) {
            title.setText("Watch Ad & Unlock " + font_name);
            btnUnlock.setText("Watch Ad");
            btnUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FirebaseAnalytics mFirebaseAnalytics;
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    mFirebaseAnalytics.logEvent("reward_requested", null);
                    // The counter rises on request, before call_video runs, so every tap counts
                    // toward the limit of 10 whatever then happens to the ad.
                    mApp.setAdd_count(mApp.getAdd_count() + 1);
                    call_video.call(0);
                    dialog.dismiss();


                }
            });
        } else {
            title.setText(R.string.maximum_limit);
            btnUnlock.setText(R.string.try_after_some_time);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags the pro screen entry as compose_pro in App before pro_activity starts; the
                // pro buttons in the other dialogs do not set this tag.
                mApp.setProactivity("compose_pro");
                dialog.dismiss();
                Intent i = new Intent(mContext, pro_activity.class);
                mContext.startActivity(i);

            }
        });
        dialog.show();
    }

    /**
     * Invite dialog for styles unlocked by sharing an invite three times. last_counter is the
     * stored count, shown as n/3. Each tap opens a text share chooser, raises count_update and
     * saves it. Example: a stored 2 shows 2/3; one tap makes 3, which calls update_lock_type,
     * refreshes all rows and posts the unlock toast 2 s later.
     */
    private void dialog_unlock_share(int last_counter) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_unlock);


        // Transparent window background, so only the layout's own drawing shows around the dialog
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        btnUnlock = (TextView) dialog.findViewById(R.id.btnUnlock);
        TextView btnPro = (TextView) dialog.findViewById(R.id.btnPro);

        btnUnlock.setText("Invite Friends " + last_counter + "/3");
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("share_p","invite");
                FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
                FirebaseAnalytics.getInstance(mContext).setUserProperty("share","invite");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                share.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.share_intent) + " \n\n" + "http://bit.ly/2k1pPTn");
                mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.share_using)));
                // count_update was loaded by the click handler just before this dialog opened, so
                // increments continue from the stored value.
                count_update = count_update + 1;
                btnUnlock.setText("Invite Friends" + count_update + "/3");
                if (count_update >= 3) {
                    // Handler() binds to the looper of the click thread, the main thread here; the
                    // toast fires 2000 ms after the chooser is started.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock( mContext,font_name,1);
                        }
                    }, 2000);
                    // update_lock_type runs only at 3 or more. notifyDataSetChanged then rebinds
                    // every row, which queries lock_type again for the icons.
                    databaseHelper.update_lock_type(id_Send);
                    notifyDataSetChanged();
                }

                // Saved on every tap, including the one that reaches 3, so the dialog resumes from
                // the stored count next time.
                databaseHelper.update_video_count_set(id_Send, count_update);
                dialog.dismiss();
                dialog.dismiss();
            }
        });

        // Closes the dialog and opens pro_activity without changing any counter.
        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(mContext, pro_activity.class);
                mContext.startActivity(i);

            }
        });

        dialog.show();


    }

    /**
     * Shares the sharing_new_text string plus the link through a chooser whose intent is limited
     * to the WhatsApp package by setPackage. It returns true without checking any result, so the
     * WhatsApp branch in dialouge always unlocks after calling it.
     */
    private boolean share_method(final Dialog dialog, int value) {

        Bundle bundle = new Bundle();
        bundle.putString("share_p","whatsapp");
        FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(mContext).setUserProperty("share","whatsapp");
        String my_app = mContext.getString(R.string.sharing_new_text) + ".\n";
        String link = "http://bit.ly/2k1pPTn\nto download";
        my_app += link;

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, my_app);
        // The message text doubles as the chooser title.
        mContext.startActivity(Intent.createChooser(share, my_app));
        return true;
    }

    /**
     * Reports whether the Facebook app package is installed. getApplicationInfo throws
     * NameNotFoundException for an absent package, which maps to false.
     */
    public boolean isAppInstalled() {

        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getApplicationInfo("com.facebook.katana", 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;

    }

    /**
     * Shares to the Facebook app when isAppInstalled is true, and returns true so the caller
     * unlocks. Otherwise it dismisses the passed dialog, shows an App not found toast and returns
     * false, so dialouge skips the unlock and the style stays locked.
     */
    private boolean share_facebook(final Dialog dialog, int value) {
        if (isAppInstalled()) {
            Bundle bundle = new Bundle();
            bundle.putString("share_p","facebook");
            FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
            FirebaseAnalytics.getInstance(mContext).setUserProperty("share","facebook");
            String my_app = mContext.getString(R.string.sharing_new_text) + ".\n";
            // The message text goes to the clipboard, while the intent itself carries only the
            // link string under EXTRA_STREAM.
            ClipboardManager clipboard = (ClipboardManager) mContext.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(my_app);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setPackage("com.facebook.katana");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, "http://bit.ly/2k1pPTn\nto download");
            // Started directly, without a chooser, since setPackage already fixes the target app.
            mContext.startActivity(share);
            return true;

        } else {
            dialog.dismiss();
            Toast.makeText(mContext, "App not found", Toast.LENGTH_SHORT).show();
        }

        return false;
    }


    public static final Uri getUriToResource(@NonNull Context context, int resId) {

        Resources res = context.getResources();

        Bundle bundle = new Bundle();
        bundle.putString("share_p","mail");
        FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(context).setUserProperty("share","mail");
        Uri insta_uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + res.getResourcePackageName(resId)
                        + '/' + res.getResourceTypeName(resId)
                        + '/' + res.getResourceEntryName(resId) );
        Intent instagramIntent = new Intent(Intent.ACTION_SEND);
        instagramIntent.putExtra(Intent.EXTRA_STREAM, insta_uri);
        instagramIntent.setType("image/*");
        instagramIntent.setPackage("com.instagram.android");
        context.startActivity(instagramIntent);
        return insta_uri;

    }

    /**
     * Finishes an ad unlock for the row stored by the last tap. It raises count_update and
     * relabels btnUnlock. At a count of 1 or more, it unlocks id_Send, replaces the row's entry
     * with an unlocked, checked copy and refreshes the list. Example: the ad dialog opens only
     * when the stored count is below 1, so from 0 one call reaches 1 and unlocks. The new count is
     * saved in every case.
     */
    public void check_call_m(View view) {
        count_update = count_update + 1;
        btnUnlock.setText("Show Ad");
        if (count_update >= 1) {
            utils.toast_unlock( mContext,font_name,1);
            check_click = false;
            databaseHelper.update_lock_type(id_Send);
            // A new model is built with only styleid and sample copied, plus locktype N and
            // image_show 1, so the rebind shows the check icon on this row.
            Datamodel_font_style datamodel_font_style = new Datamodel_font_style();
            datamodel_font_style.setStyleid(font_list.get(position).getStyleid());
            datamodel_font_style.setSample(font_list.get(position).getSample());
            datamodel_font_style.setLocktype("N");
            datamodel_font_style.setImage_show(1);
            font_list.set(position, datamodel_font_style);
            notifyItemChanged(position);
            notifyDataSetChanged();
        }
        databaseHelper.update_video_count_set(id_Send, count_update);
        Log.d("work_check", "done");

    }

    /**
     * One row per font entry; no rows are added for ads.
     */
    @Override
    public int getItemCount() {
        return font_list.size() ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The same constant for every position, so RecyclerView creates only Myview holders.
     */
    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Sets the row text and icons. A locked row (lock_type Y) shows a gift icon when its style has
     * a share, invite or rating route, and a lock otherwise; an unlocked row starts with the check
     * icon. The second block then keeps the check only for prevoious_position or an image_show 1
     * entry. Example: an unlocked row at position 5 with image_show 0, while row 2 is selected,
     * ends with no icon at all.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        getItemViewType(position);
        final Myview myHolder = (Myview) holder;
        myHolder.title_tv.setText(font_list.get(position).getSample());


        int font_id = (font_list.get(position).getStyleid());

        // lock_type is queried on every bind; only Y counts as locked, and any other value takes
        // the unlocked branch.
        if ((databaseHelper.lock_type(font_id)).equals("Y")) {

            // Gift ids match the click routes below: 60, 25, 7 and 16 share; 54, 88 and 125
            // invite; 11, 20 and 53 rate, but only while the rate_api preference is 1. With any
            // other value, those three show a lock and use the ad route.
            if (font_id == 60 || font_id == 25 || font_id == 7 || font_id == 16 || font_id == 54 || font_id == 88 || font_id == 125 || ((font_id == 11 || font_id == 20 || font_id == 53) && utils.sharedPreferences(mContext).getInt("rate_api", 0) == 1)) {
                myHolder.gift_iv.setVisibility(View.VISIBLE);
                myHolder.lock_iv.setVisibility(View.GONE);
            } else {
                myHolder.lock_iv.setVisibility(View.VISIBLE);
                myHolder.gift_iv.setVisibility(View.GONE);
            }
        } else {
            myHolder.gift_iv.setVisibility(View.GONE);
            myHolder.lock_iv.setVisibility(View.GONE);
            myHolder.check_iv.setVisibility(View.VISIBLE);
        }

        // For rows other than the selected one, image_show decides the check icon; it is 1 on an
        // entry just unlocked and 0 on an entry that lost selection.
        if (prevoious_position != position) {


            if (font_list.get(position).getImage_show() != 1) {
                myHolder.check_iv.setVisibility(View.GONE);
            } else {

                // An image_show 1 entry also hides lock and gift, overriding the lock state read
                // above.
                myHolder.lock_iv.setVisibility(View.GONE);
                myHolder.gift_iv.setVisibility(View.GONE);
                myHolder.check_iv.setVisibility(View.VISIBLE);
            }
        } else {

            // The selected row always keeps the check icon, even if the lock branch above also
            // showed a lock or gift.
            myHolder.check_iv.setVisibility(View.VISIBLE);

        }

        // Row tap. It records the row in id_Send, font_name and position first, because every
        // dialog and helper reached from here reads those fields instead of taking arguments.
        myHolder.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                id_Send = font_list.get(position).getStyleid();
                font_name = font_list.get(position).getSample();
                font_list_adapter.this.position = position;

                // Lock state is read again at tap time rather than taken from the bound icons.
                if (databaseHelper.lock_type(id_Send).equals("Y")) {

                    // Share-route ids open dialouge with the id as its type; the return skips the
                    // selection update at the end.
                    if (id_Send == 60 || id_Send == 25 || id_Send == 7 || id_Send == 16) {
                        dialouge(id_Send);
                        return;

                    } else if (id_Send == 54 || id_Send == 88 || id_Send == 125) {
                        // Invite route: the stored count feeds the dialog's n/3 label and its
                        // increments.
                        count_update = databaseHelper.get_video_count(id_Send);

                        dialog_unlock_share(count_update);
                        return;
                    } else {
                        // The rating route applies only while rate_api is 1; otherwise these ids
                        // fall through to the ad route below.
                        if ((utils.sharedPreferences(mContext).getInt("rate_api", 0) == 1) && (font_id == 11 || font_id == 20 || font_id == 53))
                        {
                            rating_new(view);
                            return;
                        } else {
                            // Ad route. A stored count below 1 means the ad has not been earned
                            // yet, so the ad dialog opens unless the Activity is finishing, and
                            // the tap ends there. A count of 1 or more selects the row as if it
                            // were unlocked.
                            count_update = databaseHelper.get_video_count(id_Send);
                            if (count_update < 1) {

                                if (!((Activity) mContext).isFinishing()) {
                                    dialog_unlock(count_update);
                                }
                                return;

                            } else {
                                // Reports the choice. If another row was selected before, that
                                // row's entry is swapped for a copy with image_show 0 and rebound,
                                // so its check icon goes away.
                                font_position.font_position(font_list.get(position).getStyleid(), font_list.get(position).getSample());
                                if (position != prevoious_position)
                                {
                                    // The copy keeps styleid, sample and locktype, changing only
                                    // image_show.
                                    Datamodel_font_style datamodel_font_style_one = new Datamodel_font_style();
                                    datamodel_font_style_one.setStyleid(font_list.get(prevoious_position).getStyleid());
                                    datamodel_font_style_one.setSample(font_list.get(prevoious_position).getSample());
                                    datamodel_font_style_one.setLocktype(font_list.get(prevoious_position).getLocktype());
                                    datamodel_font_style_one.setImage_show(0);
                                    font_list.set(prevoious_position, datamodel_font_style_one);
                                    notifyItemChanged(prevoious_position);
                                }
                            }
                        }
                    }

                } else {
                    font_position.font_position(font_list.get(position).getStyleid(), font_list.get(position).getSample());
                    if (position != prevoious_position)
                    {
                        Datamodel_font_style datamodel_font_style_one = new Datamodel_font_style();
                        datamodel_font_style_one.setStyleid(font_list.get(prevoious_position).getStyleid());
                        datamodel_font_style_one.setSample(font_list.get(prevoious_position).getSample());
                        datamodel_font_style_one.setLocktype(font_list.get(prevoious_position).getLocktype());
                        datamodel_font_style_one.setImage_show(0);
                        font_list.set(prevoious_position, datamodel_font_style_one);
                        notifyItemChanged(prevoious_position);
                    }

                }

                // Reached only by selection paths, since every dialog path returns above. The
                // holder is updated directly, and prevoious_position moves to this row so later
                // binds keep its check.
                myHolder.lock_iv.setVisibility(View.GONE);
                myHolder.gift_iv.setVisibility(View.GONE);
                myHolder.check_iv.setVisibility(View.VISIBLE);
                prevoious_position = position;
            }
        });

    }

    /**
     * Share-to-unlock dialog. type is the style id and picks the artwork, background and button
     * label: 7 WhatsApp, 25 Instagram, 16 Facebook, 60 Twitter. A share tap schedules the unlock
     * toast for 2 s later, starts the matching share, then unlocks id_Send and replaces the row's
     * entry with an unlocked, checked copy. WhatsApp and Facebook unlock only when their helper
     * returns true; Twitter and Instagram unlock right after the share starts.
     */
    private void dialouge(final int type) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_new);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Fills the dialog's ad slot; the same UnifiedNativeAdView cast rule as in dialog_unlock
        // applies to R.id.ad_view here.
        nativeads_builder(dialog.findViewById(R.id.ad_view));
        final TextView share = (TextView) dialog.findViewById(R.id.share);
        ImageButton close_button = (ImageButton) dialog.findViewById(R.id.close_button);
        ImageView share_image = (ImageView) dialog.findViewById(R.id.share_image);
        // Logs a plain share event when the dialog opens; the share helpers log a second share
        // event, with a share_p parameter, on tap.
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent("share", null);


        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relative_round);
        // Any other type keeps the layout's default image, background and text.
        if (type == 7) {
            Glide.with(mContext).load(R.drawable.wtsp_unlock).into(share_image);
            relativeLayout.setBackgroundResource(R.drawable.round_whatsapp);

            share.setText("Share on Whatsapp");

        } else if (type == 25) {
            Glide.with(mContext).load(R.drawable.insta_button).into(share_image);
            relativeLayout.setBackgroundResource(R.drawable.ract_round_theme2);
            share.setText("Share on Instagram");
        } else if (type == 16) {
            Glide.with(mContext).load(R.drawable.fb_button).into(share_image);
            relativeLayout.setBackgroundResource(R.drawable.round_facebook);


            share.setText("Share on Facebook");
        } else if (type == 60) {
            Glide.with(mContext).load(R.drawable.twitter_button).into(share_image);
            relativeLayout.setBackgroundResource(R.drawable.twitter_round);

            share.setText("Share on Twitter");
        }

        TextView buyPro = (TextView) dialog.findViewById(R.id.buyPro);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Opens pro_activity without setting the pro tag in App, unlike the pro button in
        // dialog_unlock.
        buyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, pro_activity.class));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 7) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock( mContext,font_name,1);

                        }
                    }, 2000);
                    // share_method always returns true, so this unlock always follows the share.
                    if (share_method(dialog, 1)) {
                        dialog.dismiss();
                        databaseHelper.update_lock_type(id_Send);
                        Datamodel_font_style datamodel_font_style = new Datamodel_font_style();
                        datamodel_font_style.setStyleid(font_list.get(position).getStyleid());
                        datamodel_font_style.setSample(font_list.get(position).getSample());
                        datamodel_font_style.setLocktype("N");
                        datamodel_font_style.setImage_show(1);
                        font_list.set(position, datamodel_font_style);
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    }
                } else if (type == 60) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock( mContext,font_name,1);
                        }
                    }, 2000);
                    // The unlock follows unconditionally once the tweet page is opened.
                    SharingToTwitter();
                    dialog.dismiss();
                    databaseHelper.update_lock_type(id_Send);
                    Datamodel_font_style datamodel_font_style = new Datamodel_font_style();
                    datamodel_font_style.setStyleid(font_list.get(position).getStyleid());
                    datamodel_font_style.setSample(font_list.get(position).getSample());
                    datamodel_font_style.setLocktype("N");
                    datamodel_font_style.setImage_show(1);
                    font_list.set(position, datamodel_font_style);
                    notifyItemChanged(position);

                    notifyDataSetChanged();
                } else if (type == 16)
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock( mContext,font_name,1);
                        }
                    }, 2000);

                    // A false result means the Facebook app was missing; share_facebook has
                    // already dismissed the dialog, and the row stays locked.
                    if (share_facebook(dialog, 1)) {


                        dialog.dismiss();

                        databaseHelper.update_lock_type(id_Send);
                        Datamodel_font_style datamodel_font_style = new Datamodel_font_style();
                        datamodel_font_style.setStyleid(font_list.get(position).getStyleid());
                        datamodel_font_style.setSample(font_list.get(position).getSample());
                        datamodel_font_style.setLocktype("N");
                        datamodel_font_style.setImage_show(1);
                        font_list.set(position, datamodel_font_style);
                        notifyItemChanged(position);

                        notifyDataSetChanged();
                    }

                } else if (type == 25) //insta
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock( mContext,font_name,1);
                        }
                    }, 2000);


                    // Starts the Instagram share; the returned URI is not kept.
                    getUriToResource(mContext, R.drawable.app_branding);

                    dialog.dismiss();
                    databaseHelper.update_lock_type(id_Send);
                    Datamodel_font_style datamodel_font_style = new Datamodel_font_style();
                    datamodel_font_style.setStyleid(font_list.get(position).getStyleid());
                    datamodel_font_style.setSample(font_list.get(position).getSample());
                    datamodel_font_style.setLocktype("N");
                    datamodel_font_style.setImage_show(1);
                    font_list.set(position, datamodel_font_style);
                    notifyItemChanged(position);
                    notifyDataSetChanged();
                }


            }
        });
        dialog.show();
    }

    /**
     * Hides the ad view, then shows it and fills it with App's current native ad. set_add turns it
     * to GONE when load_ad returns null, so the slot collapses instead of showing empty.
     */
    private void nativeads_builder(UnifiedNativeAdView adView) {
        adView.setVisibility(View.INVISIBLE);

        if (mContext != null) {
            adView.setVisibility(View.VISIBLE);
            UnifiedNativeAd unifiedNativeAd = mApp.load_ad();
            set_add(unifiedNativeAd, adView);
        }

    }


    /**
     * Inflates with attachToRoot false, leaving RecyclerView to attach the row; the ad branch
     * serves view type 1.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified1, parent, false);
                return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
            default:
                View menuItemLayoutView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.single_font_list, parent, false);
                return new font_list_adapter.Myview(menuItemLayoutView);
        }
    }

    /**
     * Caches the row views once per holder. main_lay takes the clicks, and onBindViewHolder and
     * the click handler toggle the three icon views.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private RelativeLayout main_lay;
        private TextView title_tv;
        private ImageView check_iv;
        private ImageView lock_iv;
        private ImageView gift_iv;

        public Myview(View itemView) {
            super(itemView);
            main_lay = (RelativeLayout) itemView.findViewById(R.id.main_lay);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            check_iv = (ImageView) itemView.findViewById(R.id.check_iv);
            lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
            gift_iv = (ImageView) itemView.findViewById(R.id.gift_iv);


        }
    }

    /**
     * Registers the headline, body, call-to-action and icon views once per holder, so
     * populateNativeAdView can cast them without further lookups.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));

        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * Binds a native ad into adView: it registers the media, headline, body, call-to-action and
     * icon views, fills the texts that are present, loads the icon with Glide and calls
     * setNativeAd last. A null ad hides the whole view with GONE.
     */
    private void set_add(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        if (nativeAd != null) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.main_image));
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            // Headline and body are set only when non-null, leaving the layout text otherwise; the
            // call-to-action text is set unconditionally.
            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


            NativeAd.Image icon = nativeAd.getIcon();
            adView.setBackgroundResource(R.color.white);
            // INVISIBLE keeps the icon's space, so the layout does not shift when an ad has no
            // icon.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {

                if (mContext != null) {
                    Glide.with(mContext).load(icon.getDrawable()).into(((ImageView) adView.getIconView()));
                }

                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Called only after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);


        } else {
            adView.setVisibility(View.GONE);
        }

    }


    /**
     * Fills an ad view whose asset views were registered earlier, as UnifiedNativeAdViewHolder
     * does. Texts are set without null checks, and a null value gives the TextView empty text.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        adView.setBackgroundResource(R.color.white);
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mContext).load(icon.getDrawable()).into(((ImageView) adView.getIconView()));
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Rating prompt showing a random line from rating_array. Proceed unlocks styles 11, 20 and 53
     * through update_lock_type, refreshes the list and opens the store listing. It then shows a
     * type 3 toast with an empty name after 3000 ms. Not now only closes the popup.
     */
    private void rating(final View view) {
        LayoutInflater inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_rating, null);

        // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(customView, width, height, focusable);

        // show the popup window
        popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);


        TextView proceed = (TextView) customView.findViewById(R.id.proceed);
        TextView notNow = (TextView) customView.findViewById(R.id.notNow);
        TextView fontRate = (TextView) customView.findViewById(R.id.font_rate);

        String[] rateText = mContext.getResources().getStringArray(R.array.rating_array);
        Random random = new Random();
        // nextInt(n) returns 0 to n-1, always a valid index; with 4 entries it picks one of 0-3.
        // An empty array would make nextInt throw IllegalArgumentException.
        int randomRate = random.nextInt(rateText.length);

        fontRate.setText(rateText[randomRate]);


        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                databaseHelper.update_lock_type(11);
                databaseHelper.update_lock_type(20);
                databaseHelper.update_lock_type(53);
                notifyDataSetChanged();
                popupWindow.dismiss();
                android.net.Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.instagramfontt");
                Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                mContext.startActivity(intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        utils.toast_unlock( mContext,"",3);
                    }
                }, 3000);
            }
        });

        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Star-rating popup for styles 11, 20 and 53. Proceed and maybe later both call
     * update_lock_type for all three ids and refresh the list. Proceed then opens aleart_5_star
     * for a rating above 3 and aleart_3_star otherwise. Example: 3.0 leads to the feedback popup;
     * 3.5 or 4.0 leads to the thank-you popup. Dismissing the popup by tapping outside runs
     * neither listener.
     */
    private void rating_new(final View view) {
        LayoutInflater inflater5 = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView5 = inflater5.inflate(R.layout.rating_new, null);

        // create the popup window
        int width5 = LinearLayout.LayoutParams.MATCH_PARENT;
        int height5 = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable5 = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow5 = new PopupWindow(customView5, width5, height5, focusable5);

        // show the popup window
        popupWindow5.showAtLocation(customView5, Gravity.CENTER, 0, 0);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // Logged when the popup appears; the button handlers log further Review events, each with
        // a parameter.
        mFirebaseAnalytics.logEvent("Review", null);

        TextView proceed5 = (TextView) customView5.findViewById(R.id.proceed);
        TextView may_be_later_tv = (TextView) customView5.findViewById(R.id.may_be_later_tv);
        final RatingBar ratingBar = (RatingBar) customView5.findViewById(R.id.rating_bar);

        proceed5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                // The rating goes out as its float string, for example 4.0, both as a user
                // property and as the Review_star parameter.
                mFirebaseAnalytics.setUserProperty("Review", String.valueOf(ratingBar.getRating()));
                Bundle bundle = new Bundle();
                bundle.putString("Review_star", String.valueOf(ratingBar.getRating()));
                mFirebaseAnalytics.logEvent("Review", bundle);
                databaseHelper.update_lock_type(11);
                databaseHelper.update_lock_type(20);
                databaseHelper.update_lock_type(53);
                notifyDataSetChanged();
                if (ratingBar.getRating() > 3) {
                    popupWindow5.dismiss();
                    aleart_5_star(view, ratingBar.getRating());
                } else {
                    aleart_3_star(view);
                    popupWindow5.dismiss();
                }


            }
        });

        // dismiss the popup window when touched
        may_be_later_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.setUserProperty("Review","Later");
                Bundle bundle = new Bundle();
                bundle.putString("Review_later","later");
                mFirebaseAnalytics.logEvent("Review", bundle);
                databaseHelper.update_lock_type(11);
                databaseHelper.update_lock_type(20);
                databaseHelper.update_lock_type(53);
                notifyDataSetChanged();
                popupWindow5.dismiss();
            }
        });


    }

    /**
     * Opens the Twitter web tweet composer with the sharing_new_text message and link prefilled,
     * through ACTION_VIEW on an intent URL that a browser or the Twitter app can handle.
     */
    public void SharingToTwitter() {
        Bundle bundle = new Bundle();
        bundle.putString("share_p","twitter");
        FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(mContext).setUserProperty("share","twitter");
        String my_app = mContext.getString(R.string.sharing_new_text) + ".\n";
        String link = "http://bit.ly/2k1pPTn\nto download";
        my_app += link;

        String tweetUrl = "";

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_STREAM, my_app);

        // open the tweet composer through a plain Twitter web intent URL
        tweetUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(my_app);
        // Uri.encode percent-encodes the text, for example a space becomes %20 and a newline %0A,
        // so the whole message fits in the text query parameter.
        Uri uri = Uri.parse(tweetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        mContext.startActivity(intent);
    }


}
