/*
 * Builds a full-screen dialog from one promotion entry, chosen once in the constructor and read
 * only in onCreate. The media URL is passed through App's proxy before loading, and its suffix
 * decides between a looping VideoView and a Glide image. The install button is recoloured from the
 * entry's colour strings and opens the entry's link with a view intent before dismissing.
 */
package com.rennerel.instagramfontt.rating.Dialoug;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils_marketing;
import com.rennerel.instagramfontt.rating.Android.FullScreen;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;

// Full-screen entry 0 (the one HomeFragment caches): its image or video, its button to the app, a close.
public class FullScreenAdd extends Dialog {

    private final FullScreen fullScreen;

    public FullScreenAdd(Context context, Marketing_new marketing_new) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullScreen = marketing_new.getData().getFullScreen().get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fullscreen_add);
        String url = App.getProxy(getContext()).getProxyUrl(fullScreen.getMediaUrl());
        // The suffix test uses the entry's own URL, not the proxied one, lower-cased so "clip.MP4"
        // counts as video while "promo.jpg" goes to Glide.
        if (fullScreen.getMediaUrl().toLowerCase().endsWith(".mp4")) {
            VideoView video = findViewById(R.id.media_video);
            video.setVisibility(View.VISIBLE);
            // Looping is set in the prepared callback because the MediaPlayer only exists once the
            // video is prepared.
            video.setOnPreparedListener(mp -> mp.setLooping(true));
            video.setVideoPath(url);
            video.start();
        } else {
            ImageView image = findViewById(R.id.media_image);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(image);
        }
        // Its background is mutated before setColor so the recolour applies to this button's own
        // copy of the drawable; the cast needs the layout's background to be a GradientDrawable.
        Button button = findViewById(R.id.install_button);
        ((GradientDrawable) button.getBackground().mutate()).setColor(Color.parseColor(utils_marketing.color(fullScreen.getButtonColor())));
        button.setTextColor(Color.parseColor(utils_marketing.color(fullScreen.getButtonTextColor())));
        button.setText(fullScreen.getLanguage().get(0).getButtontitle());
        button.setOnClickListener(v -> {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullScreen.getAppLink())));
            dismiss();
        });
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }
}
