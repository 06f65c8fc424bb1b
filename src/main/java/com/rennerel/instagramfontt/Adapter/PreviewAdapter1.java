/*
 * Renders the user's text once per font row in a fixed-length list, taking each styled string and
 * lock state from DatabaseHelper by row position, and offers dialogs that unlock locked rows. A
 * tap on a row's lock icon records the row in id_Send and its font name in font_name. It then
 * opens one of four flows: a share dialog, an invite-friends dialog, a rating popup, or a watch-ad
 * dialog. Those flows, and the externally called update_video, write their results back to the
 * database for id_Send and call notifyDataSetChanged so each row rebinds with its new icon.
 * update_video reads btnUnlock, id_Send and count_update, so a dialog_unlock or
 * dialog_unlock_share call must come first.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.rennerel.instagramfontt.Database.DatabaseSaveFont;
import com.rennerel.instagramfontt.Fragment.compose;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rows are database positions, so position, id_Send and the ids passed to DatabaseHelper all refer
 * to the same row numbering.
 */
public class PreviewAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only this value, so onBindViewHolder can cast every holder to
     * MyViewHolder.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int NUMBERS_OF_ADS = 1;
    /**
     * onCreateViewHolder maps this value to the native-ad row layout; it has the same number as
     * NUMBERS_OF_ADS.
     */
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    DatabaseHelper dataBaseHelper;
    DatabaseSaveFont databaseSaveFont;
    /**
     * Raw user input; when empty, onBindViewHolder hides all three icons on every row.
     */
    private String gettext;
    private List<String> set_text_list;
    String font_text_input;
    Context mContext;
    private ArrayList<Integer> lock_type;
    App mApp;
    private boolean premium;
    String font_name = "";
    private AdRequest request1;
    private String get_single = "";
    /**
     * Callback that dialog_unlock invokes with 1 after a watch-ad tap.
     */
    private compose.call_video call_video;

    /**
     * Label of the unlock button in the most recently opened dialog_unlock or dialog_unlock_share;
     * update_video rewrites it, so it stays null until one of those dialogs has been shown.
     */
    private TextView btnUnlock;
    /**
     * id_Send is the position of the row whose lock was last tapped, and count_update is that
     * row's progress count loaded from the database; the invite and video flows increment
     * count_update and store it back for id_Send.
     */
    int count_update, id_Send;

    /**
     * s becomes the text rendered in every row; both database helpers are built on the given
     * context, and mContext is later cast to Activity in the lock handler.
     */
    public PreviewAdapter1(Context mContext, String s,compose.call_video call_video) {
        gettext = s;
        this.mContext = mContext;
        mApp = ((App) this.mContext.getApplicationContext());
        dataBaseHelper = new DatabaseHelper(this.mContext);
        databaseSaveFont = new DatabaseSaveFont(this.mContext);
        set_text_list = new ArrayList();
        this.call_video =call_video;
        utils.premium(this.mContext);
    }

    /**
     * Low-rating follow-up that rating_new opens when the rating is 3 or less; proceed logs a
     * "Review"/"Feedback" analytics entry and then opens a mail chooser.
     */
    private void aleart_3_star(final View v) {
        LayoutInflater layoutInflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.rate_feedback, null);
        final PopupWindow popup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(customView, Gravity.CENTER, 0, 0);
        TextView proceed = customView.findViewById(R.id.proceed);
        TextView cancel = customView.findViewById(R.id.cancel);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAnalytics.getInstance(mContext).setUserProperty("Review", "Feedback");
                Bundle bundle = new Bundle();
                bundle.putString("Review_feedback", "feedback");
                FirebaseAnalytics.getInstance(mContext).logEvent("Review", bundle);
                popup.dismiss();
                // Device model and OS release go into the mail body so support receives the
                // sender's environment along with the feedback.
                String deviceModelName = (Build.MODEL);
                String androidVersion = (Build.VERSION.RELEASE);

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "\n\n\nProduct Name:  Fonts for Instagram Bio" +
                                "Device Model:  " + deviceModelName
                                + "\nAndroid Version:  " + androidVersion
                                + "\nApp Version:  52");


                // Intent.createChooser lets the user pick the mail app that handles the mailto
                // data.
                mContext.startActivity(Intent.createChooser(intent, "Send Mail"));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * Opened by rating_new for ratings above 3. An exact 4.0 selects the four-star wording; any
     * other value, for example 3.5 or 5.0, gets the five-star wording.
     */
    private void aleart_5_star(final View v, float star) {
        LayoutInflater layoutInflater1 = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView1 = layoutInflater1.inflate(R.layout.rate_five_star, null);
        final PopupWindow popup1 = new PopupWindow(customView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup1.showAtLocation(customView1, Gravity.CENTER, 0, 0);
        TextView rate_text = customView1.findViewById(R.id.rate_text);
        rate_text.setText(star == 4.0f ? R.string.rate_text_4_star : R.string.rate_text_5_star);
        TextView proceed1 = customView1.findViewById(R.id.proceed);
        TextView cancel1 = customView1.findViewById(R.id.cancel);
        proceed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseAnalytics.getInstance(mContext).setUserProperty("Review", "Playstore");
                popup1.dismiss();
                SharedPreferences.Editor editor = utils.sharedPreferences_editer(mContext);
                // Stores rating_new=true in the app's shared preferences before the store listing
                // opens.
                editor.putBoolean("rating_new", true).apply();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.instagramfontt");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(goToMarket);
            }
        });
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup1.dismiss();
            }
        });
    }


    /**
     * Builds a dialog with a single negative "Feedback" button; pressing it stores rating_new=true
     * and opens the same mail chooser as aleart_3_star.
     */
    private void alert_dialouge() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        // set title
        alertDialogBuilder.setTitle("Feedback for Improvment!!");

        // set dialog message
        alertDialogBuilder
                .setMessage("Would you like to Feedback us?")

                .setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences.Editor editor = utils.sharedPreferences_editer(mContext);
                        editor.putBoolean("rating_new", true).apply();
                        dialog.dismiss();

                        String deviceModelName = (Build.MODEL);
                        String androidVersion = (Build.VERSION.RELEASE);

                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:support@mail.example"));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "\n\n\nProduct Name:  Fonts for Instagram Bio" +
                                        "Device Model:  " + deviceModelName
                                        + "\nAndroid Version:  " + androidVersion
                                        + "\nApp Version:  52");


                        mContext.startActivity(Intent.createChooser(intent, "Send Mail"));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows the confirmation dialog first and then writes the text to the clipboard. my_input_text
     * is used as both the clip label and the clip content.
     */
    final void copy_dailouge(String my_input_text) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.preview_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView ok_button = (TextView) dialog.findViewById(R.id.Ok_tv);
        TextView text = (TextView) dialog.findViewById(R.id.preview_text);
        text.setText("Selected text has been successfully copied to clipboard.");
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText(my_input_text, my_input_text);
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * Full-screen translucent unlock dialog for rows that unlock by watching an ad; size_count is
     * not read inside.
     */
    final void dialog_unlock(int size_count) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unlock_new);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Consuming the back key's ACTION_UP stops the dialog's default back cancel, so
                // only the close button, the unlock button or the pro button can dismiss it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
        FirebaseAnalytics.getInstance(mContext).logEvent("font_unlockview",null);
        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_BLUR_BEHIND removes any blur behind the full-screen window.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        UnifiedNativeAdView adView1 = (UnifiedNativeAdView) dialog.findViewById(R.id.ad_view);
        nativeads_builder(adView1);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        btnUnlock = (TextView) dialog.findViewById(R.id.btnUnlock);
        ImageButton close_button = (ImageButton) dialog.findViewById(R.id.close_button);
        TextView pro_btn = (TextView) dialog.findViewById(R.id.btnPro);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The ad counter lives on the App object, so it is shared by every screen. With a count of
        // 9 the button works and raises it to 10; after that the dialog shows the limit text and
        // the button gets no listener.
        if (mApp.getAdd_count() < 10) {
            text.setText("Watch Ad & Unlock " + font_name);
            btnUnlock.setText("Watch Ad");
            btnUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalytics.getInstance(mContext).logEvent("reward_requested",null);
                    // The counter rises before call_video runs, so a request counts even if no
                    // video follows.
                    mApp.setAdd_count(mApp.getAdd_count() + 1);
                    call_video.call(1);
                    dialog.dismiss();
                }
            });
        } else {
            text.setText(R.string.maximum_limit);
            btnUnlock.setText(R.string.try_after_some_time);

        }
        pro_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records "preview_pro" on the App object before the pro screen opens.
                mApp.setProactivity("preview_pro");
                dialog.dismiss();
                Intent preActivity = new Intent(mContext, pro_activity.class);
                mContext.startActivity(preActivity);
            }
        });
        dialog.show();
    }

    /**
     * Invite-to-unlock dialog; count_first is the stored invite progress shown as "n/3" on the
     * button.
     */
    void dialog_unlock_share(int count_first) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_unlock);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnUnlock = dialog.findViewById(R.id.btnUnlock);
        TextView proBtn = (TextView) dialog.findViewById(R.id.btnPro);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Each tap opens a share chooser and raises count_update. For example, a stored 2 becomes
        // 3, which meets the threshold, so the row is unlocked.
        btnUnlock.setText("Invite Friends " + count_first + "/3");
        btnUnlock.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.share_intent) + " \n\nhttp://bit.ly/2k1pPTn");
                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.share_using)));
                // increament count ...
                count_update++;
                btnUnlock.setText("Invite Friends" + count_update + "/3");
                if (count_update >= 3) {
                    // The unlock toast is delayed 2 s so that it appears after the share chooser
                    // has been launched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock(mContext, font_name, 1);
                        }
                    }, 2000);
                    // Updates the stored lock type of id_Send; notifyDataSetChanged then rebinds
                    // rows, which read the new value through lock_type.
                    dataBaseHelper.update_lock_type(id_Send);
                    notifyDataSetChanged();
                }
                // The count is stored on every tap, even below 3, so partial progress survives;
                // the lock handler reloads it through get_video_count before reopening this
                // dialog.
                dataBaseHelper.update_video_count_set(id_Send, count_update);
                dialog.dismiss();
                dialog.dismiss();
            }
        });
        proBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent preActivity = new Intent(mContext, pro_activity.class);
                mContext.startActivity(preActivity);
            }
        });
        dialog.show();

    }

    /**
     * type is the tapped row's position. Positions 7, 25, 16 and 60 choose the icon, background
     * and label for WhatsApp, Instagram, Facebook and Twitter; any other value leaves the layout
     * defaults.
     */
    final void dialouge(final int type) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_dialog_new);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                }
                return false;
            }
        });
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        UnifiedNativeAdView mNativeAdView;
        // The same native-ad view binding as dialog_unlock, through nativeads_builder.
        mNativeAdView = (UnifiedNativeAdView) dialog.findViewById(R.id.ad_view);

        nativeads_builder(mNativeAdView);

        FirebaseAnalytics.getInstance(mContext).logEvent("share",null);

        ImageButton cross = (ImageButton) dialog.findViewById(R.id.close_button);
        TextView share = (TextView) dialog.findViewById(R.id.share);
        ImageView image_share = (ImageView) dialog.findViewById(R.id.share_image);
        RelativeLayout bg = (RelativeLayout) dialog.findViewById(R.id.relative_round);
        if (type == 7) {
            Glide.with(mContext).load(R.drawable.wtsp_unlock).into(image_share);
            bg.setBackgroundResource(R.drawable.round_whatsapp);
            share.setText("Share on Whatsapp");

        } else if (type == 25) {
            Glide.with(mContext).load(R.drawable.insta_button).into(image_share);
            bg.setBackgroundResource(R.drawable.ract_round_theme2);
            share.setText("Share on Instagram");

        } else if (type == 16) {

            Glide.with(mContext).load(R.drawable.fb_button).into(image_share);
            bg.setBackgroundResource(R.drawable.round_facebook);
            share.setText("Share on Facebook");

        } else if (type == 60) {

            Glide.with(mContext).load(R.drawable.twitter_button).into(image_share);
            bg.setBackgroundResource(R.drawable.twitter_round);
            share.setText("Share on Twitter");

        }

        TextView buyPro = (TextView) dialog.findViewById(R.id.buyPro);
        cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buyPro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mContext.startActivity(new Intent(mContext, pro_activity.class));
            }
        });
        // Each branch schedules the unlock toast, launches the matching share, dismisses the
        // dialog and updates id_Send's lock type. The WhatsApp and Facebook branches return early
        // when their helper reports false.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 7) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock(mContext, font_name, 1);
                        }
                    }, 2000);
                    boolean see = share_method(dialog, 1);
                    if (see == false) {
                        return;
                    }
                    dialog.dismiss();
                    dataBaseHelper.update_lock_type(id_Send);
                } else if (type == 25) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock(mContext, font_name, 1);
                        }
                    }, 2000);
                    // getUriToResource starts the Instagram share intent itself; this branch only
                    // uses it for that side effect.
                    Uri videoUri = getUriToResource(mContext, R.drawable.app_branding);
                    dialog.dismiss();
                    dataBaseHelper.update_lock_type(id_Send);
                } else if (type == 16) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock(mContext, font_name, 1);
                        }
                    }, 2000);
                    boolean see = share_facebook(dialog, 1);
                    // share_facebook returns false when the app is missing; that path has already
                    // dismissed the dialog, so the row's lock type is left unchanged.
                    if (see == false) {
                        return;
                    }
                    dialog.dismiss();
                    dataBaseHelper.update_lock_type(id_Send);
                } else if (type == 60) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            utils.toast_unlock(mContext, font_name, 1);
                        }
                    }, 1000);

                    SharingToTwitter();
                    dialog.dismiss();
                    dataBaseHelper.update_lock_type(id_Send);

                } else {
                    // Types outside the four known ones do nothing and skip the rebind below.
                    return;
                }
                // Rebinds all rows so the tapped row reflects its updated lock type.
                notifyDataSetChanged();
            }
        });

        dialog.show();
    }

    public static final Uri getUriToResource(Context context, int resId) {
        Resources res = context.getResources();
        Bundle bundle = new Bundle();
        bundle.putString("share_p", "mail");
        FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(context).setUserProperty("share", "mail");
        Uri imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://"
                + res.getResourcePackageName(resId)
                + '/'
                + res.getResourceTypeName(resId)
                + '/'
                + res.getResourceEntryName(resId));

        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        myIntent.setType("image/*");
        myIntent.setPackage("com.instagram.android");
        context.startActivity(myIntent);

        return imageUri;
    }

    /**
     * The view is first made INVISIBLE and shown again only with a non-null context; set_add then
     * hides it entirely (GONE) when mApp.load_ad() returns no ad.
     */
    private void nativeads_builder(UnifiedNativeAdView mNativeAdView) {
        mNativeAdView.setVisibility(View.INVISIBLE);
        if (mContext != null) {
            mNativeAdView.setVisibility(View.VISIBLE);
            set_add(mApp.load_ad(), mNativeAdView);
        }
    }

    /**
     * Fills headline, body and call-to-action text from the ad and loads the icon through Glide,
     * hiding the icon view when the ad has none; setNativeAd is called last, after the asset views
     * are filled.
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
            Glide.with(mContext).load(icon.getDrawable()).into((ImageView) adView.getIconView());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);

    }

    /**
     * Rating popup whose title is a random entry from rating_array. nextInt(length) yields an
     * index from 0 to length-1, and an empty array would make nextInt throw.
     */
    private void rating(final View v) {


        LayoutInflater layoutInflater2 = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView2 = layoutInflater2.inflate(R.layout.popup_rating, null);
        final PopupWindow popup2 = new PopupWindow(customView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup2.showAtLocation(customView2, Gravity.CENTER, 0, 0);

        TextView proceed2 = customView2.findViewById(R.id.proceed);
        TextView not_now = customView2.findViewById(R.id.notNow);
        TextView font_name = customView2.findViewById(R.id.font_rate);
        String[] font_rate = mContext.getResources().getStringArray(R.array.rating_array);
        int rnd = new Random().nextInt(font_rate.length);
        font_name.setText(font_rate[rnd]);
        proceed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeding updates the lock types of rows 11, 20 and 53 together, then opens the
                // store listing.
                dataBaseHelper.update_lock_type(11);
                dataBaseHelper.update_lock_type(20);
                dataBaseHelper.update_lock_type(53);
                notifyDataSetChanged();
                popup2.dismiss();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.rennerel.instagramfontt");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(goToMarket);

                // The unlock toast uses mode 3 with an empty name and appears 3 s later, after the
                // store page has opened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        utils.toast_unlock(mContext, "", 3);
                    }
                }, 3000);

            }
        });
        not_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup2.dismiss();

            }
        });
    }

    /**
     * Star-rating popup that the lock handler opens for rows 11, 20 or 53 when the rate_api
     * preference is 1. Both buttons update the lock types of those three rows.
     */
    final void rating_new(final View v) {


        LayoutInflater layoutInflater2 = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView2 = layoutInflater2.inflate(R.layout.rating_new, null);
        final PopupWindow popup2 = new PopupWindow(customView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup2.showAtLocation(customView2, Gravity.CENTER, 0, 0);

        FirebaseAnalytics.getInstance(mContext).logEvent("Review",null);
        FirebaseAnalytics.getInstance(mContext).logEvent("review",null);
        TextView proceed2 = customView2.findViewById(R.id.proceed);
        TextView not_now = customView2.findViewById(R.id.may_be_later_tv);


        final RatingBar ratingBar = customView2.findViewById(R.id.rating_bar);
        proceed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is logged as a string, for example "4.5", both as a user property and
                // in a "Review" event.
                FirebaseAnalytics.getInstance(mContext).setUserProperty("Review",String.valueOf(ratingBar.getRating()));
                Bundle bundle = new Bundle();
                bundle.putString("Review_star",String.valueOf(ratingBar.getRating()));
                FirebaseAnalytics.getInstance(mContext).logEvent("Review",bundle);
                dataBaseHelper.update_lock_type(11);
                dataBaseHelper.update_lock_type(20);
                dataBaseHelper.update_lock_type(53);
                notifyDataSetChanged();

                // Ratings above 3 go to the store popup and all others to the feedback popup.
                // Submitting without touching the bar reads 0.0 and leads to feedback.
                if (ratingBar.getRating() > 3) {
                    popup2.dismiss();
                    // The v here is the clicked proceed button, so the follow-up popup inflates
                    // from that view's context.
                    aleart_5_star(v, ratingBar.getRating());
                } else {
                    aleart_3_star(v);
                    popup2.dismiss();
                }


            }
        });
        not_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FirebaseAnalytics.getInstance(mContext).setUserProperty("Review","Later");
                Bundle bundle = new Bundle();
                bundle.putString("Review_later","later");
                FirebaseAnalytics.getInstance(mContext).logEvent("Review",bundle);
                dataBaseHelper.update_lock_type(11);
                dataBaseHelper.update_lock_type(20);
                dataBaseHelper.update_lock_type(53);
                notifyDataSetChanged();
                popup2.dismiss();

            }
        });
    }

    /**
     * Only signals a removal at i to the RecyclerView; no stored data is changed here.
     */
    private void removeat(int i) {
        notifyItemRemoved(i);


    }

    /**
     * Registers the media, headline, body, call-to-action and icon views with the ad view, fills
     * them from the ad, then calls setNativeAd. A null ad makes the whole view GONE.
     */
    private void set_add(UnifiedNativeAd ad, UnifiedNativeAdView mNativeAdView) {
        if (ad != null) {

            mNativeAdView.setMediaView((MediaView) mNativeAdView.findViewById(R.id.main_image));
            mNativeAdView.setHeadlineView(mNativeAdView.findViewById(R.id.ad_Title));
            mNativeAdView.setBodyView(mNativeAdView.findViewById(R.id.ad_body));
            mNativeAdView.setCallToActionView(mNativeAdView.findViewById(R.id.ad_call_to_action));
            mNativeAdView.setIconView(mNativeAdView.findViewById(R.id.ad_icon));

            // Headline and body are set only when present, so the layout's text stays in place if
            // the ad omits them.
            if (ad.getHeadline() != null) {
                ((TextView) mNativeAdView.getHeadlineView()).setText(ad.getHeadline());
            }
            if (ad.getBody() != null) {
                ((TextView) mNativeAdView.getBodyView()).setText(ad.getBody());
            }

            ((TextView) mNativeAdView.getCallToActionView()).setText(ad.getCallToAction());

            NativeAd.Image icon = ad.getIcon();


            mNativeAdView.setBackgroundResource(R.color.white);
            if (icon == null) {
                mNativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                // Glide needs a non-null context; without one the icon view is still made visible
                // but gets no image.
                if (mContext != null)
                    Glide.with(mContext).load(icon.getDrawable()).into((ImageView) mNativeAdView.getIconView());
                mNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }


            mNativeAdView.setNativeAd(ad);
        } else {
            mNativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Shares to the Facebook app when isAppInstalled finds it. The promo text goes to the
     * clipboard, and the intent carries only the link string in EXTRA_STREAM; type is not read.
     */
    private boolean share_facebook(Dialog dialog, int type) {
        boolean installed = isAppInstalled();
        if (installed) {
            Bundle bundle = new Bundle();
            bundle.putString("share_p", "facebook");
            FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
            FirebaseAnalytics.getInstance(mContext).setUserProperty("share", "facebook");
            String sharingText = mContext.getString(R.string.sharing_new_text) + ".\n";
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager) mContext.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            myClipboard.setText(sharingText);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.facebook.katana");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, "http://bit.ly/2k1pPTn\nto download");
            mContext.startActivity(intent);
            return true;


        } else {
            // When the app is missing, the dialog is dismissed and a toast shown, and false tells
            // dialouge to skip the unlock.
            dialog.dismiss();
            Toast.makeText(mContext, "App not found", Toast.LENGTH_SHORT).show();

            return false;
        }
    }

    /**
     * Puts the promo text and link into EXTRA_TEXT of a send intent restricted to the WhatsApp
     * package, wraps it in a chooser and returns true; type is not read.
     */
    private boolean share_method(Dialog dialog, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("share_p", "whatsapp");
        FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(mContext).setUserProperty("share", "whatsapp");
        String ShareData = mContext.getString(R.string.sharing_new_text) + ".\n";
        ShareData += "http://bit.ly/2k1pPTn" + "\n" + "to download";
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, ShareData);
        mContext.startActivity(Intent.createChooser(whatsappIntent, ShareData));
        return true;
    }

    /**
     * Logs the share, then starts an ACTION_VIEW of the tweet web-intent URL. Uri.encode escapes
     * the spaces and newlines, so "a b" becomes "a%20b"; the ACTION_SEND intent built first is
     * replaced and never started.
     */
    public void SharingToTwitter() {
        Bundle bundle = new Bundle();
        bundle.putString("share_p", "twitter");
        FirebaseAnalytics.getInstance(mContext).logEvent("share", bundle);
        FirebaseAnalytics.getInstance(mContext).setUserProperty("share", "twitter");
        String ShareData = mContext.getString(R.string.sharing_new_text) + ".\n";
        ShareData += "http://bit.ly/2k1pPTn" + "\n" + "to download";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_STREAM, ShareData);
        ShareData = "https://twitter.com/intent/tweet?text=" + Uri.encode(ShareData);
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ShareData));
        mContext.startActivity(intent);
    }


    /**
     * The row count is fixed rather than read from the database: 123 below Android O, otherwise
     * 143.
     */
    @Override
    public int getItemCount() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return 123;
        } else {
            return 143;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the Facebook package is absent, and
     * that exception becomes false.
     */
    public boolean isAppInstalled() {
        try {
            mContext.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Picks one of three icons per row. Empty text hides all of them. A locked row ("Y") shows the
     * gift icon at positions 7, 16, 25 and 60, and at 11, 20 and 53 when rate_api is 1; other
     * locked rows show the lock, and unlocked rows show share. For example, a locked row 11 shows
     * the gift when rate_api is 1 and the lock when it is 0.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        getItemViewType(position);
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // Holders are made non-recyclable, so rows are not reused for other positions during
        // scrolling.
        holder.setIsRecyclable(false);
        myHolder.layout.setVisibility(View.VISIBLE);
        if (!gettext.isEmpty()) {
            if (dataBaseHelper.lock_type(position).equals("Y")) {
                if (position == 60 || position == 25 || position == 7 || position == 16 ||
                        ((position == 11 || position == 20 || position == 53) && utils.sharedPreferences(mContext).getInt("rate_api", 0) == 1)) {

                    myHolder.lockIcon.setVisibility(View.GONE);
                    myHolder.shareIcon.setVisibility(View.GONE);
                    myHolder.giftIcon.setVisibility(View.VISIBLE);

                } else {
                    myHolder.lockIcon.setVisibility(View.VISIBLE);
                    myHolder.shareIcon.setVisibility(View.GONE);
                    myHolder.giftIcon.setVisibility(View.GONE);


                }

            } else {
                myHolder.giftIcon.setVisibility(View.GONE);
                myHolder.lockIcon.setVisibility(View.GONE);
                myHolder.shareIcon.setVisibility(View.VISIBLE);


            }
        } else {
            myHolder.giftIcon.setVisibility(View.GONE);
            myHolder.lockIcon.setVisibility(View.GONE);
            myHolder.shareIcon.setVisibility(View.GONE);

        }

        // The database turns the raw input into this row's styled version.
        String updated_name_send = dataBaseHelper.get_input_text(position, gettext);
        myHolder.text.setText(updated_name_send);

        myHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				// Shares whatever the row currently displays, followed by the download link.
				intent.putExtra(Intent.EXTRA_TEXT, myHolder.text.getText().toString() + " \n\nhttp://bit.ly/2k1pPTn");
				mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.share_using)));
            }
        });
        myHolder.lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id_Send and font_name are set before any dialog opens, because the dialogs and
                // update_video read them later.
                id_Send = position;
                font_name = dataBaseHelper.font_name(id_Send);
                if (dataBaseHelper.lock_type(id_Send).equals("Y")) {
                    // Dispatch order: the four share rows, then the invite rows 54, 88 and 125
                    // with their stored count, then the rating rows (when rate_api is 1). Every
                    // other locked row goes to the watch-ad dialog.
                    if (position == 60 || position == 25 || position == 7 || position == 16) {
                        dialouge(position);

                    } else if (id_Send == 54 || id_Send == 88 || id_Send == 125) {
                        count_update = dataBaseHelper.get_video_count(id_Send);
                        dialog_unlock_share(count_update);

                    } else {
                        if ((position == 11 || position == 20 || position == 53) && utils.sharedPreferences(mContext).getInt("rate_api", 0) == 1) {
                            rating_new(view);
                        } else {
                            count_update = dataBaseHelper.get_video_count(position);
                            // The ad dialog opens only while the stored count is below 1, so a row
                            // with count 0 opens it and a row with 1 or more does nothing. The
                            // isFinishing check needs mContext to be an Activity.
                            if (count_update < 1) {
                                if (!((Activity) mContext).isFinishing())
                                    dialog_unlock(count_update);
                            }
                        }


                    }
                }
            }
        });

        myHolder.text.setOnClickListener(new PreviewRowClickListener(this, position, myHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType 1 inflates the native-ad layout; 0 and any other value inflate the font row.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified1, viewGroup, false);
                return new UnifiedNativeAdViewHolder(nativeView);
            case MENU_ITEM_VIEW_TYPE:
            default:
                View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_font_preview, viewGroup, false);
                return new MyViewHolder(row);
        }
    }


    /**
     * Replaces the input and rebinds all rows; an empty string hides the icons on every row.
     */
    public void text_change(String text) {
        gettext = text;
        notifyDataSetChanged();
    }

    /**
     * Called after a reward video. It raises count_update, and since one view is enough, 0 becomes
     * 1 and the row id_Send is unlocked with a toast. It needs btnUnlock set by an earlier dialog,
     * and it stores the count either way.
     */
    public void update_video() {


        count_update++;
        btnUnlock.setText("Show Ad");
        if (count_update >= 1) {
            utils.toast_unlock(mContext, font_name, 1);
            dataBaseHelper.update_lock_type(id_Send);
        }
        dataBaseHelper.update_video_count_set(id_Send, count_update);
        notifyDataSetChanged();
    }

    /**
     * Holds one font row's text, its three mutually exclusive icons and the container that
     * onBindViewHolder makes visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView shareIcon, lockIcon,giftIcon;
        RelativeLayout layout;
        public TextView text;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            setIsRecyclable(false);
            text = (TextView) view.findViewById(R.id.txtName);
            lockIcon = (ImageView) view.findViewById(R.id.imgLock);
            shareIcon = (ImageView) view.findViewById(R.id.imgShare);
            giftIcon = (ImageView) view.findViewById(R.id.gift_iv);
            layout = (RelativeLayout) view.findViewById(R.id.lin);
        }
    }

    /**
     * Registers the headline, body, call-to-action and icon views with the ad view once, at
     * creation; unlike set_add, it sets no media view.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        UnifiedNativeAdViewHolder(View view) {
            super(view);

            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }


        public UnifiedNativeAdView getAdView() {
            return adView;
        }

    }
}
