/*
 * Live text preview screen: the user types into an EditText and PreviewAdapter1 shows that text in
 * a list, which is hidden whenever the text is empty. onAttach stores the host activity and
 * requires it to implement compose.call_video, which is handed to every adapter created here.
 * onCreateView inflates the layout into a field, and Init then wires the watcher, the clear button
 * and the list, and seeds the field with "Cool Fonts". loadNativeAds requests four native ads and
 * builds a new adapter once three have arrived. The keyboard is hidden when the list is touched or
 * when the fragment becomes visible.
 */
package com.rennerel.instagramfontt.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.instagramfontt.Adapter.PreviewAdapter1;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class previewFragment extends Fragment {


    private EditText edtPreviewText;
    private ImageView delete_button;
    private RecyclerView rvList;
    private PreviewAdapter1 adapter1;
    private LinearLayoutManager layoutManager;
    private int previousLength;
    /**
     * Latest text copied from the EditText. The watcher, the clear button and the ad callback all
     * read it to feed the adapter.
     */
    private String text_get = "";
    private Activity activity;
    private AdLoader adLoader;
    private List<UnifiedNativeAd> ad_list = new ArrayList<>();
    private compose.call_video call_video;
    private View view;

    List<Object> objectList = new ArrayList<>();
    /**
     * Relies on view being set by onCreateView, and on activity and call_video being set by
     * onAttach.
     */
    private void Init() {

        edtPreviewText = (EditText) view.findViewById(R.id.edtPreviewText);
        // text_get is still empty here; the real starting text reaches the adapter at the end of
        // this method.
        adapter1 = new PreviewAdapter1(getContext(), text_get,call_video);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        rvList.setVisibility(View.GONE);
        delete_button = view.findViewById(R.id.delete_button);

        edtPreviewText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Stores the whole new text so afterTextChanged can act on it.
                text_get = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs whenever the text becomes exactly one character long, for example typing
                // "a" into an empty field or deleting "ab" down to "a". So it can be logged more
                // than once per session.
                if (text_get.length() == 1 ) {
                    if(getContext() != null){
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                        mFirebaseAnalytics.logEvent("preview_typing", null);
                    }

                }
                // Each edit pushes the full text to the adapter, which re-renders its rows.
                adapter1.text_change(text_get);
                if (text_get.isEmpty()) {
                    rvList.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                }
            }
        });

        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the watcher, which clears text_get and hides the list. The
                // lines after it end in that same empty state.
                edtPreviewText.setText("");
                text_get = "";
                adapter1.text_change(text_get);
                if (text_get.isEmpty()) {
                    rvList.setVisibility(View.GONE);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                }
            }
        });

        rvList.setHasFixedSize(true);

        // This subclass only calls the parent method, so it acts like a plain LinearLayoutManager.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter1);
        // Returning false lets the RecyclerView still handle the touch for scrolling and clicks
        // after the keyboard is hidden.
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        utils.premium(getContext());

        // setText fires the watcher, so the list becomes visible with the seed text before
        // text_change is called again.
        text_get = "Cool Fonts";
        edtPreviewText.setText(text_get);
        adapter1.text_change(text_get);
    }

    /**
     * Reattaches the current adapter, then asks for up to four ads. Each loaded ad is added to
     * ad_list.
     */
    private void loadNativeAds() {

        ad_list = new ArrayList<>();
        rvList.setHasFixedSize(true);
        AdLoader.Builder builder = new AdLoader.Builder(activity, getString(R.string.ad_unit_id));
        layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        ad_list.add(unifiedNativeAd);
                        adLoader.isLoading();
                        // Only the third arrival, when the size is exactly 3, replaces the adapter
                        // with a fresh one built from the current text. A fourth ad does not
                        // rebuild it again.
                        if (ad_list.size() == 3) {
                            adapter1 = new PreviewAdapter1(getContext(), text_get,call_video);
                            rvList.setLayoutManager(layoutManager);
                            rvList.setAdapter(adapter1);
                        }
                    }

                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting"
                                + " to load another.");
                        // Failures are only logged; nothing is retried here.
                        if (adLoader.isLoading()) {
                            // The AdLoader is still loading ads.
                            // Expect more adLoaded or onAdFailedToLoad callbacks.
                        } else {
                            // The AdLoader has finished loading ads.
                            Log.d("add_load_failed","one");
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), 4);

    }

    /**
     * Needs Init to have run first, because adapter1 is created there.
     */
    public void call_adapter(){
        adapter1.update_video();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity without a check; the call_video cast below is the one
        // wrapped in a clearer error.
        activity = (Activity) context;

        try {

            call_video = (compose.call_video) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must override");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because Init and setUserVisibleHint look up views and the window token
        // through it.
        view = inflater.inflate(R.layout.fragment_blank, container, false);
        Init();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getActivity() != null){
            // Logs the screen event on every resume, not only the first one.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent("preview_screen", null);
        }
        utils.premium(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard when a pager marks this page visible. It uses the window token of the
        // view stored by onCreateView.
        if (isVisibleToUser && activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
