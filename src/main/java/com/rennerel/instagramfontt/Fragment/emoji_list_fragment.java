/*
 * Shows one tab of a symbol picker, either a native ad panel or an eight-column grid of symbols
 * read from Databasehelper_symbol for the tab's title. newInstance stores the title in the
 * arguments, onCreate reads it back, and onCreateView picks the layout by comparing it with "Ad".
 * onAttach needs the application to be App and the host activity to implement
 * emoji_interface_data. The ad panel gets its ad from App.load_ad(), and get_emoji passes a chosen
 * text on to the host.
 */
package com.rennerel.instagramfontt.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rennerel.instagramfontt.Adapter.MyRecyclerViewAdapter;
import com.rennerel.instagramfontt.Database.Databasehelper_symbol;
import com.rennerel.instagramfontt.Interfaces.emoji_interface_data;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;

public class emoji_list_fragment extends Fragment {

    public static final int NUMBERS_OF_ADS = 1;
    /**
     * Host callback set in onAttach; get_emoji uses it, so that method needs the fragment to be
     * attached.
     */
    private emoji_interface_data emoji_interface_data;
    private RecyclerView emoji_rv;
    private String title;
    private Databasehelper_symbol databasehelper_symbol;
    private MyRecyclerViewAdapter symbol_adapter;
    private TextView ad_Title,ad_body,ad_call_to_action ;
    private ImageView ad_icon;
    private ImageView add_main_image;
    private App mApp;

    public emoji_list_fragment() {
        // Required empty public constructor
    }

    /**
     * Hides the ad view first, so it stays collapsed when there is no activity or load_ad()
     * returns null. load_ad() is called twice, so the ad that gets bound is whatever the second
     * call returns.
     */
    private void nativeads_builder(UnifiedNativeAdView adView){

        adView.setVisibility(View.GONE);
        if(getActivity() != null){
            if(mApp.load_ad() != null){
                adView.setVisibility(View.VISIBLE);
                set_add(mApp.load_ad(),adView);
            }
        }
    }
    /**
     * onCreate reads only "someTitle"; "someInt" is stored but not read in this class.
     */
    public static emoji_list_fragment newInstance(int someInt, String someTitle) {
        emoji_list_fragment emoji_list_fragment = new emoji_list_fragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        emoji_list_fragment.setArguments(args);
        return emoji_list_fragment;
    }

    /**
     * Links each asset slot to its view by id before filling it. A null headline, body or call to
     * action leaves the layout's own text in place.
     */
    private void set_add(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){



        if(nativeAd != null) {

            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.main_image));


            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_Title));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));

            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }

            if (nativeAd.getBody() != null) {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() != null) {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }


            // The media view is always hidden, so only the icon and the text assets are shown.
            adView.getMediaView().setVisibility(View.GONE);

            // The icon isn't guaranteed to be in every UnifiedNativeAd, so check
            // before trying to display it.

            NativeAd.Image icon = nativeAd.getIcon();

            adView.setBackgroundResource(R.color.white);

            // INVISIBLE rather than GONE keeps the icon's space, so the text around it does not
            // shift.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                // Glide needs a live activity; if the fragment is detached, the icon view is still
                // made visible but no new image is loaded.
                if(getActivity() != null){
                    Glide.with(getActivity()).load(icon.getDrawable()).
                            into((ImageView) adView.getIconView());

                }
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Associate the ad view with the native ad object. This is required to make the ad clickable.
            adView.setNativeAd(nativeAd);
        }
    }

    public void get_emoji(String text){
        emoji_interface_data.get_name(text);
        Log.d("get_string", "get_emoji: " + text);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mApp = (App) context.getApplicationContext();
            // If either cast fails, the error is thrown again with a message naming the context.
            emoji_interface_data = (emoji_interface_data) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onFragmentChangeListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        title = getArguments().getString("someTitle");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A title of exactly "Ad" gives the ad layout and skips the database. Any other title is
        // used as the key for symbol_list.
        if(title.equals("Ad")){
            Log.d("add_request_check", "set_add: symboal_pager_native_ad");
            View view = inflater.inflate(R.layout.ad_unified_emoji_tag, container, false);
            UnifiedNativeAdView adView_btn = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            nativeads_builder(adView_btn);
            return view;
        }


        View view = inflater.inflate(R.layout.fragment_emoji_list_fragment, container, false);
        emoji_rv = (RecyclerView) view.findViewById(R.id.emoji_rv);


        databasehelper_symbol = new Databasehelper_symbol(getContext());
        // Passes this fragment to the adapter, so the adapter can reach its public methods such as
        // get_emoji.
        symbol_adapter = new MyRecyclerViewAdapter(getContext(), databasehelper_symbol.symbol_list(title), emoji_list_fragment.this);

        // Eight symbols per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        emoji_rv.setLayoutManager(gridLayoutManager);
        emoji_rv.setHasFixedSize(true);
        emoji_rv.setAdapter(symbol_adapter);



        return view;
    }
}
