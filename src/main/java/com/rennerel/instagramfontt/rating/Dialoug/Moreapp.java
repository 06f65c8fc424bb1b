/*
 * Fills a scrolling list with one inflated item_moreapp row per banner entry. The payload is kept
 * from construction and read only in onCreate. Each row's listener captures its own banner, so a
 * tap opens that banner's link.
 */
package com.rennerel.instagramfontt.rating.Dialoug;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.rating.Android.Banner;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;

// Lists the marketed apps (the banner entries); a tap opens the app's link.
public class Moreapp extends Dialog {

    private final Marketing_new marketing_new;

    public Moreapp(Context context, Marketing_new marketing_new) {
        super(context);
        this.marketing_new = marketing_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_moreapp);
        LinearLayout list = findViewById(R.id.moreapp_list);
        for (final Banner banner : marketing_new.getData().getBanner()) {
            // Inflating with the list as parent but attachToRoot false gives the row the list's
            // layout params without adding it; addView below adds it.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_moreapp, list, false);
            Glide.with(getContext()).load(banner.getIconUrl()).into((ImageView) row.findViewById(R.id.app_icon));
            ((TextView) row.findViewById(R.id.app_name_tv)).setText(banner.getLanguage().get(0).getTitle());
            ((TextView) row.findViewById(R.id.discription_tv)).setText(banner.getLanguage().get(0).getDescription());
            row.setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getAppLink()))));
            list.addView(row);
        }
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }
}
