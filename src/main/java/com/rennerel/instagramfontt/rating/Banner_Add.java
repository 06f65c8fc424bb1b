/*
 * A banner view that shows marketing entries from Marketing_new and cycles through them on a
 * timer. init inflates banner_add into this layout, fills the icon, image, texts and button from
 * entry pos, then starts timer with the data's open time. Each timer tick advances pos with
 * wrap-around, records it through App.setVideo_count, refreshes the views and reschedules itself
 * on mHandler. The ticks stop once the view is detached. Tapping the banner or its button opens
 * share_link, which always follows the entry on screen.
 */
package com.rennerel.instagramfontt.rating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils_marketing;
import com.rennerel.instagramfontt.rating.Android.Banner;
import com.rennerel.instagramfontt.rating.Android.FullScreen;
import com.rennerel.instagramfontt.rating.Android.Language;
import com.rennerel.instagramfontt.rating.Android.Language__;
import com.rennerel.instagramfontt.rating.Android.Marketing_new;

public class Banner_Add extends RelativeLayout {

    LayoutInflater inflater;
    private ImageView app_icon, main_image;
    private TextView app_name_tv, discription_tv;
    private Button install_button;
    private Context context;
    /**
     * Index into the banner list; starts at 0 and is shared by init and every timer tick.
     */
    private int pos =0;
    /**
     * Read at click time rather than captured, so clicks always open the link of the banner
     * currently displayed.
     */
    private String share_link = "";
    private App mApp;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private final Handler mHandler = new Handler();

    View view;

    public Banner_Add(Context context) {
        super(context);
        this.context = context;

        inflater = (LayoutInflater.from(context));
        // Only this constructor sets the context and mApp fields; the XML constructors leave them
        // null, and init assigns mApp itself so timer can use it either way.
        mApp = (App) context.getApplicationContext();

    }


    public Banner_Add(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater.from(context));
    }

    public Banner_Add(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflater = (LayoutInflater.from(context));

    }



    public void init(Marketing_new marketing_new,Context context) {

        mApp = (App) context.getApplicationContext();

        // With attachToRoot true, inflate returns this layout itself, so the click listener set on
        // view below covers the whole banner.
        view = inflater.inflate(R.layout.banner_add, this, true);

        app_icon = (ImageView) view.findViewById(R.id.app_icon);
        app_name_tv = (TextView) view.findViewById(R.id.app_name_tv);
        discription_tv = (TextView) view.findViewById(R.id.discription_tv);
        install_button = (Button) view.findViewById(R.id.install_button);
        main_image = (ImageView) view.findViewById(R.id.main_image);

        install_button.setBackgroundResource(R.drawable.button_background);
        // The cast needs button_background to inflate as a GradientDrawable, otherwise it throws
        // ClassCastException.
        GradientDrawable gradientDrawable= (GradientDrawable) install_button.getBackground();
        gradientDrawable.setColor(Color.parseColor(utils_marketing.color(marketing_new.getData().getFullScreen().get(pos).getButtonColor())));
        install_button.setText(marketing_new.getData().getFullScreen().get(pos).getLanguage().get(pos).getButtontitle());
        install_button.setTextColor(Color.parseColor(utils_marketing.color(marketing_new.getData().getFullScreen().get(pos).getButtonTextColor())));

        Glide.with(context).load(marketing_new.getData().getBanner().get(pos).getMediaUrl()).into(main_image);
        Glide.with(context).load(marketing_new.getData().getBanner().get(pos).getIconUrl()).into(app_icon);

        app_name_tv.setText(marketing_new.getData().getBanner().get(pos).getLanguage().get(pos).getTitle());
        discription_tv.setText(marketing_new.getData().getBanner().get(pos).getLanguage().get(pos).getDescription());
        share_link = marketing_new.getData().getBanner().get(pos).getAppLink();

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    Uri uri = Uri.parse(share_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
            }
        });

        install_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    Uri uri = Uri.parse(share_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
            }
        });



        // getOpenTime is taken as seconds and turned into milliseconds for postDelayed, e.g. 5
        // becomes 5000.
        timer(marketing_new,context,marketing_new.getData().getOpenTime()*1000);

    }

    // Rotates to the next banner after the delay and reschedules itself while the banner is on screen.
    public void timer(final Marketing_new marketing_new, final Context context, final int delay) {

        // Clears any pending tick first so that calling timer again, from init or from a tick,
        // never leaves two rotations running.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Wraps after the last banner: with three banners pos goes 0, 1, 2, 0.
                if( pos == marketing_new.getData().getBanner().size()-1){
                    pos = 0;
                }
                else{
                    pos++;
                }


                mApp.setVideo_count(pos);

                // If the view has left the window, nothing is refreshed and no next tick is
                // posted, so the rotation ends here.
                if (marketing_new != null && isAttachedToWindow()) {
                    // the button takes the full-screen entries' colours and title, in turn
                    int button_pos = pos % marketing_new.getData().getFullScreen().size();
                    GradientDrawable gradientDrawable= (GradientDrawable) install_button.getBackground();
                    gradientDrawable.setColor(Color.parseColor(utils_marketing.color(marketing_new.getData().getFullScreen().get(button_pos).getButtonColor())));
                    install_button.setText(marketing_new.getData().getFullScreen().get(button_pos).getLanguage().get(0).getButtontitle());
                    install_button.setTextColor(Color.parseColor(utils_marketing.color(marketing_new.getData().getFullScreen().get(button_pos).getButtonTextColor())));

                    if (getContext()!=null){
                        // The application context ties these loads to the app rather than to the
                        // activity that hosts the banner.
                        Glide.with(getContext().getApplicationContext()).load(marketing_new.getData().getBanner().get(pos).getMediaUrl()).into(main_image);
                        Glide.with(getContext().getApplicationContext()).load(marketing_new.getData().getBanner().get(pos).getIconUrl()).into(app_icon);
                        app_name_tv.setText(marketing_new.getData().getBanner().get(pos).getLanguage().get(0).getTitle());
                        discription_tv.setText(marketing_new.getData().getBanner().get(pos).getLanguage().get(0).getDescription());

                        share_link = marketing_new.getData().getBanner().get(pos).getAppLink();
                        // The next tick is scheduled only from this branch, so a tick skipped for
                        // any reason stops the cycle until timer is called again.
                        timer(marketing_new, context, delay);
                    }
                }


            }
        }, delay);
    }

}
