/*
 * Feeds a RecyclerView with a mixed list in which Integer entries mark native ad slots and other
 * entries are bio texts, and picks a view type and binding for each entry. Ad rows and the preview
 * dialog both show the single ad that App.load_ad() hands out, and both hide the ad view when it
 * returns null. Text rows read their favorite state from DatabaseSaveinsta on every bind. Their
 * buttons preview, copy, share, favorite, or pass the text to the Insta_bio composer. A favorite
 * change writes to the database first and then calls notifyDataSetChanged, so the refreshed hearts
 * come from the stored state.
 */
package com.rennerel.instagramfontt.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Activity.Insta_bio;
import com.rennerel.instagramfontt.Database.DatabaseSaveinsta;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.List;
import java.util.Objects;

public class insta_sample_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for dialogs, the clipboard, Glide and intents; the compose actions also cast it to
     * Insta_bio.
     */
    private Context mContext;
    /**
     * These four views are looked up from whichever ad row populateNativeAdView handled last, so
     * they hold no state for any particular row.
     */
    private LinearLayout t_lay;
    private TextView ad_call_to_action;
    private MediaView main_image;

    private TextView load_tv;
    /**
     * Application object that supplies the shared native ad through load_ad().
     */
    private App mApp;
    // A menu item view type.
    private final int MENU_ITEM_VIEW_TYPE = 0;

    // The unified native ad view type.
    private final int UNIFIED_NATIVE_ADD_VIEW_TYPE = 1;
    /**
     * Mixed list: an Integer entry marks an ad slot and its value is never read; any other entry
     * is cast to String and shown as bio text.
     */
    private List<Object> text_list_item;
    /**
     * Favorites store, queried on each text-row bind and changed by the heart button.
     */
    private  DatabaseSaveinsta databaseSaveinsta;
    private AdLoader adLoader;
    private UnifiedNativeAd unifiedNativeAd_get;



    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter; the
     * context's application must be an App, or the cast below throws ClassCastException.
     */
    public insta_sample_Adapter(List<Object> text_list_item,  Context mContext) {
        this.text_list_item = text_list_item;
        this.mContext = mContext;
        mApp = (App) this.mContext.getApplicationContext();
        databaseSaveinsta=new DatabaseSaveinsta(mContext);
    }


    /**
     * Sends an ACTION_SEND intent limited to the Instagram app package, with no type or content;
     * if that app is missing, startActivity throws ActivityNotFoundException, which is not caught
     * here.
     */
    public static final void getUriToResource(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setPackage("com.instagram.android");
        context.startActivity(share);
    }

    /**
     * Binds an ad to a list ad row whose asset views were registered in UnifiedNativeAdViewHolder.
     * The loading label is shown first and the media, text block and button are hidden, then the
     * branch below reverses those visibilities so the ad content shows.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        load_tv = (TextView) adView.findViewById(R.id.load_tv);
        t_lay = (LinearLayout) adView.findViewById(R.id.t_lay);
        main_image = (MediaView) adView.findViewById(R.id.main_image);
        ad_call_to_action = (TextView) adView.findViewById(R.id.ad_call_to_action);
        load_tv.setVisibility(View.VISIBLE);
        t_lay.setVisibility(View.INVISIBLE);
        ad_call_to_action.setVisibility(View.INVISIBLE);
        main_image.setVisibility(View.INVISIBLE);
        if (load_tv.getVisibility() == View.VISIBLE) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                }
            });
            unifiedNativeAd_get = nativeAd;
            main_image.setVisibility(View.VISIBLE);
            load_tv.setVisibility(View.INVISIBLE);
            t_lay.setVisibility(View.VISIBLE);
            ad_call_to_action.setVisibility(View.VISIBLE);
            // The media view is registered here, on the same view id that the holder registered as
            // the image view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.main_image));

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

              // The icon is optional: without one its view is hidden; with one, Glide loads the
              // drawable through the application context rather than the row's context.
              NativeAd.Image icon = nativeAd.getIcon();
            adView.setBackgroundResource(R.color.white);
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                if (mContext != null) {
                    Glide.with(mContext.getApplicationContext()).load(icon.getDrawable()).into(((ImageView) adView.getIconView()));
               }
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
        }
    }


    /**
     * Binds an ad to the ad view inside the preview dialog, which has no holder, so every asset
     * view is registered here before it is filled; a null ad sets the whole view GONE. The rating
     * shows only when present and above zero, on a five-star bar: a 4.5 rating shows 4.5 of 5,
     * while null or 0.0 sets the bar GONE.
     */
    private void set_add(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        if (ad != null) {
            adView.setMediaView((MediaView) adView.findViewById(R.id.main_image));
           // Looked up before the rating checks because both of their branches change its
           // visibility.
           RatingBar ratingBar=adView.findViewById(R.id.rating_bar) ;

            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
             adView.setIconView(adView.findViewById(R.id.ad_icon));

            if (ad.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            }

            if (ad.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
            if (ad.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
            }

             NativeAd.Image icon = ad.getIcon();
            adView.setBackgroundResource(R.color.white);
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                if (mContext != null) {
                    Glide.with(mContext.getApplicationContext()).load(icon.getDrawable()).into(((ImageView) adView.getIconView()));
                }
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getStarRating() != null) {
                double starRating = ad.getStarRating();

                if (starRating > 0.0) {
                   ratingBar.setVisibility(View.VISIBLE);
                  ratingBar.setMax(5);
                  ratingBar.setRating((float) starRating);
                 // Registered as the rating view only in the branch where the bar is shown.
                 adView.setStarRatingView(ratingBar);

                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(ad);
        } else {
            adView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Ad slots and texts both count, since both live in the same list.
        return text_list_item.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any Integer, whatever its value, is an ad slot; every other entry, null included,
        // becomes a text row and is later cast to String.
        return (text_list_item.get(position) instanceof Integer)
                ? UNIFIED_NATIVE_ADD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case UNIFIED_NATIVE_ADD_VIEW_TYPE:
                // Ad rows are kept out of the recycle pool, so a bound ad view is not reused at
                // another position.
                holder.setIsRecyclable(false);

               UnifiedNativeAdViewHolder adHolder = (UnifiedNativeAdViewHolder) holder;
                if (adHolder.getAdView() != null) {
                    // A null from the shared ad source hides the row instead of leaving an empty
                    // ad frame.
                    if (mApp.load_ad() != null) {
                        populateNativeAdView(mApp.load_ad(), adHolder.getAdView());

                     }
                        else
                        adHolder.getAdView().setVisibility(View.GONE);
                }



                break;
            default:
                final Myview cell = (Myview) holder;
                cell.bio_tv.setText((String) text_list_item.get(position));
                // The heart icon is recomputed from the database on every bind, which is what lets
                // notifyDataSetChanged after a favorite toggle refresh it.
                if (databaseSaveinsta.getSavedStyle((String) text_list_item.get(position))) {
                    Glide.with(mContext).load(R.drawable.fav_fill).into(cell.imgfav);

                } else {
                    Glide.with(mContext).load(R.drawable.fav_1).into(cell.imgfav);

                }
                cell.imgpreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a full-screen preview dialog with a transparent window
                        // background, so only the layout's own content shows.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.instapreview_popup_new);
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        ImageButton close_ib = dialog.findViewById(R.id.close_ib);
                        Button Edit_button = dialog.findViewById(R.id.Edit_button);
                        // Records the preview tap as an analytics event with no parameters.
                        FirebaseAnalytics.getInstance(mContext).logEvent("biopreview_button",null);

                        TextView popup_text = dialog.findViewById(R.id.popup_text);
                        popup_text.setMovementMethod(new ScrollingMovementMethod());
                        UnifiedNativeAdView adView=dialog.findViewById(R.id.ad_view);
                        // Consuming the back key's release stops back from dismissing the dialog,
                        // which leaves close_ib as the way to close it.
                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                   return true;
                                }
                                return false;
                            }
                        });
                        // Non-premium users see the shared ad in the dialog; for premium users the
                        // ad view is made INVISIBLE, so it still takes up its layout space.
                        if (!utils.premium(mContext)) {
                            set_add(mApp.load_ad(),adView);
                        } else {
                            adView.setVisibility(View.INVISIBLE);

                        }
                        // Copies the entry at the bind-time position and then tries to open the
                        // Instagram app directly. If no activity in that package handles the URI,
                        // it falls back to opening the site with any ACTION_VIEW handler.
                        Edit_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mContext != null) {

                                    ClipboardManager clipBoard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                    // The same text serves as both the clip label and the clip
                                    // content.
                                    ClipData clip = ClipData.newPlainText((String) text_list_item.get(position), (String) text_list_item.get(position));
                                    clipBoard.setPrimaryClip(clip);
                                    Toast.makeText(mContext, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                                }

                                Uri uri = Uri.parse("http://instagram.com/_u/");
                                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                                likeIng.setPackage("com.instagram.android");

                                try {
                                    mContext.startActivity(likeIng);
                                } catch (ActivityNotFoundException e) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://instagram.com/")));
                                }

                            }
                        });
                        close_ib.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The dialog shows the row's displayed text, set just before the dialog is
                        // shown.
                        popup_text.setText(cell.bio_tv.getText().toString());
                        dialog.show();
                    }
                });

                // Copies the displayed text, which is used as both label and content, and confirms
                // with a toast; nothing happens when the context is null.
                cell.imgcopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext != null) {

                            ClipboardManager clipBoard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(cell.bio_tv.getText().toString(), cell.bio_tv.getText().toString());
                            clipBoard.setPrimaryClip(clip);
                            Toast.makeText(mContext, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cell.imgcompose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean data = false;
                        // Asks the Insta_bio host whether its composer holds unsaved text; for any
                        // other host the flag stays false.
                        if(mContext instanceof Insta_bio)
                         data= ((Insta_bio) mContext).get_text();
                        // With unsaved text the user picks a mode: Replace passes 0 and Add passes
                        // 1 to perform_composs_click. Without unsaved text the text goes straight
                        // through with 1.
                        if (data) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.setContentView(R.layout.dialog_unlock);
                            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            TextView replace = dialog.findViewById(R.id.btnUnlock);
                            TextView add = dialog.findViewById(R.id.btnPro);
                            TextView desc = dialog.findViewById(R.id.text);
                            replace.setText("Replace Text");
                            add.setText("Add Text");
                            desc.setVisibility(View.VISIBLE);
                            desc.setText("You have unsaved changes in bio composer.\nYou can replace this text with current text or add this text at the end of current text. ");

                            replace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Insta_bio) mContext).perform_composs_click(cell.bio_tv.getText().toString(),0);
                                    dialog.dismiss();
                                }
                            });
                            add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Insta_bio) mContext).perform_composs_click(cell.bio_tv.getText().toString(),1);
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                        }
                        else {
                            ((Insta_bio) mContext).perform_composs_click(cell.bio_tv.getText().toString(),1);
                        }
                    }
                });

                cell.imgfav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 500 means the text is not saved
                        int fav=databaseSaveinsta.getSavedStyle_id((String) text_list_item.get(position));
                        // When saved, the stored row is deleted by its id. When not saved, the
                        // text is inserted only after a second lookup by the displayed text finds
                        // no match, which prevents a duplicate entry.
                        if(fav!=500){
                            Glide.with(mContext).load(R.drawable.fav_fill).into(cell.imgfav);
                            Toast.makeText(mContext, "Removed from favorites.", Toast.LENGTH_SHORT).show();
                             databaseSaveinsta.deleteFont(String.valueOf(fav));

                        }
                        else {
                            Glide.with(mContext).load(R.drawable.fav_1).into(cell.imgfav);
                            if (!databaseSaveinsta.getSavedStyle(cell.bio_tv.getText().toString())) {
                                databaseSaveinsta.insertFonts(cell.bio_tv.getText().toString());
                                Toast.makeText(mContext, "Added to favorites", Toast.LENGTH_SHORT).show();

                            }
                        }
                          // Rebinding every row makes each heart reflect the database again,
                          // replacing the icon set just above.
                          notifyDataSetChanged();

                    }
                });

                cell.imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "");
                        // The shared text is the bio followed by a blank line and the app's share
                        // link.
                        share.putExtra(Intent.EXTRA_TEXT, cell.bio_tv.getText().toString() + " \n\nhttp://share-link.example/app");
                        // Always goes through a chooser titled from the share_using string
                        // resource.
                        mContext.startActivity(Intent.createChooser(share, mContext.getResources().getString(R.string.share_using)));
                    }
                });
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Only the ad type gets the ad layout; any other view type value falls through to the text
        // cell.
        switch (viewType) {
            case UNIFIED_NATIVE_ADD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_insta_sample,
                        parent, false);
                holder = new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.insta_bio_single_cell, parent, false);
                holder=new Myview(view);
                break;
        }
        return holder;

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Ad holders are kept out of the recycle pool from the moment they attach, matching the
        // flag set during binding.
        if (holder instanceof UnifiedNativeAdViewHolder) {
            ((UnifiedNativeAdViewHolder) holder).setIsRecyclable(false);
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Holds the text cell's label and its five action icons, looked up once for each inflated
     * cell.
     */
    public class Myview extends RecyclerView.ViewHolder {
        private ImageView imgpreview, imgcopy, imgcompose, imgfav, imgShare;
        private TextView bio_tv;

        public Myview(View itemView) {
            super(itemView);
            bio_tv = itemView.findViewById(R.id.bio_tv);
            imgpreview = itemView.findViewById(R.id.imgpreview);
            imgcopy = itemView.findViewById(R.id.imgcopy);
            imgcompose = itemView.findViewById(R.id.imgcompose);
            imgfav = itemView.findViewById(R.id.imgfav);
            imgShare = itemView.findViewById(R.id.imgShare);

        }

    }

    /**
     * Looks up the ad view once and registers its image, headline, body, call-to-action and icon
     * views, so populateNativeAdView only has to fill them.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            // The ad layout's ad_view must be a UnifiedNativeAdView, or this cast throws
            // ClassCastException.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            adView.setImageView(adView.findViewById(R.id.main_image));
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
             adView.setIconView(adView.findViewById(R.id.ad_icon));

        }
    }


}
