/*
 * Runs a bio and caption editor in which every typed character is converted to the selected font
 * and rebuilt in a shadow string, font_text_input; after each edit the EditText is overwritten
 * with that string. The TextWatcher built in add_text_watcher is the central path. Buttons and
 * callbacks set the shared fields symbol, tag_delete or bio_text and then call setText, and the
 * watcher reads those flags to insert a symbol, delete one character, or skip conversion. After
 * every edit the watcher refreshes four counters: lines (10), characters (150), hashtags (30) and
 * total (2200). Side panels (font list, favorites, symbol pager) are sized from the keyboard
 * height, and a template list, a preview dialog with a native ad, banner ads and interstitial
 * requests are added for non-premium users. The App.application_interface callback aap_interstial
 * acts on the load_ad_type stored by loadAd.
 */
package com.rennerel.instagramfontt.Activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hold1.keyboardheightprovider.KeyboardHeightProvider;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rennerel.instagramfontt.Adapter.font_list_adapter_insta;
import com.rennerel.instagramfontt.Adapter.insta_sample_Adapter;
import com.rennerel.instagramfontt.Adapter.pager_fragment_emoji;
import com.rennerel.instagramfontt.Adapter.saved_font_Adapter;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Database.DatabaseSaveinsta;
import com.rennerel.instagramfontt.Database.Databasehelper_symbol;
import com.rennerel.instagramfontt.Database.ModelSaveFont;
import com.rennerel.instagramfontt.Interfaces.emoji_interface_data;
import com.rennerel.instagramfontt.Interfaces.font_position_insta;
import com.rennerel.instagramfontt.Interfaces.font_save_delete;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;
import com.rennerel.instagramfontt.listner.NetworkStateReceiver;
import com.rennerel.instagramfontt.loader.Loader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Insta_bio extends AppCompatActivity implements font_position_insta, font_save_delete, emoji_interface_data,NetworkStateReceiver.NetworkStateReceiverListener, App.application_interface {
    /**
     * Created by the delete button's long press and set back to null by the click that ends it; it
     * repeats cutTextAndPaste every 100 ms.
     */
    private Handler mHandler;

    private RecyclerView insta_bio_rv;
    private LinearLayout add_lay;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Editor area; compose_button makes it visible and insta_bio_button hides it while the
     * template list is shown.
     */
    private RelativeLayout relative_hide;
    private App mApp;
    private Databasehelper_symbol databasehelper_symbol;
    /**
     * Set through loadAd: 2 from onCreate, 0 from the copy button, 1 from the preview button.
     * aap_interstial branches on it, and it is 0 until loadAd runs.
     */
    private int load_ad_type;
    /**
     * When false, the watcher's next onTextChanged skips conversion and sets it back to true.
     * Callers clear it before calling setText with text that is already converted.
     */
    private boolean bio_text = true;
    private int i = 0;

    private TextView linecount_tv, total_text_tv, hastagcount_tv;

    /**
     * Field length captured in beforeTextChanged. onTextChanged compares it with the new length to
     * tell insertion from deletion, and afterTextChanged uses it to shift the cursor.
     */
    private int previousLength;

    /**
     * Selection start captured before an edit, then moved by the net change in font_text_input. It
     * is used as an index into font_text_input, so it must stay within 0..length.
     */
    private int cursor_position;

    /**
     * Last keyboard height applied to the panels. The listener acts only on a nonzero height that
     * differs from this, so a first report of exactly 180 px would not build the panels.
     */
    private int keyboard_height = 180;
    /**
     * Pending text to insert on the next watcher pass instead of a converted character. An empty
     * string means normal typing, and afterTextChanged clears it after each pass.
     */
    private String symbol = "";
    /**
     * Makes the next watcher pass delete one character even if a symbol is pending; the watcher
     * resets it after the deletion.
     */
    private boolean tag_delete;
    /**
     * True while a held delete repeats, so the click delivered on release stops the repeat instead
     * of deleting once more.
     */
    private boolean long_press;

    /**
     * Source of truth for the text. Its content replaces the EditText after every edit, and the
     * counters, preview dialogs, favorites and templates all read it.
     */
    private String font_text_input = "";

    private EditText edtType;
    private Button compose_button;

    private TextView txtSave;
    private ImageView delete_button;
    private ImageView imgList;
    private ImageView imgEdit;
    private ImageView imgEmoji;
    private ImageView imgHistory;
    private ImageView imgShare;
    private ImageView blank_space_button;
    private Button insta_bio_button;
    private Button space_button;
    private AnimatorSet set;
    /**
     * Favorites read from DatabaseSaveinsta. imgHistory opens the favorites panel only when this
     * list is non-empty, so it is reloaded after every insert or delete.
     */
    private List<ModelSaveFont> list_save_font = new ArrayList<>();
    private ImageButton info_ib, save_ib, fav_ib, txtNew;
    private RecyclerView lvFont;
    private RecyclerView lvSaveList;
    private RelativeLayout symbol_lay;
    /**
     * Its onPause and onResume are called from the activity's own onPause and onResume.
     */
    private KeyboardHeightProvider keyboardHeightProvider = null;
    private LinearLayout linerNavigation;
    /**
     * Panel index 0 to 4, as handled by change_selected_image.
     */
    private int selected_button = 1;
    private saved_font_Adapter saved_font_adapter;
    private font_list_adapter_insta font_list_adapter;
    private DatabaseHelper databaseHelper;
    private DatabaseSaveinsta databaseSaveFont;
    private ViewPager pager;
    private InterstitialAd mInterstitialAd;
    /**
     * Template strings from R.array.bio_array; for non-premium users insertaddMenuitems adds
     * Integer 1 placeholders for ads. The whole list is handed to insta_sample_Adapter.
     */
    private List<Object> array_with_add=new ArrayList<Object>();
    private List<UnifiedNativeAd> nativeAds=new ArrayList<>();

    /**
     * Number of placeholders that insertaddMenuitems adds to the template list.
     */
    public static final int NUMBERS_OF_ADS=5;
    private Loader loader;
    private  List<String> new_string;
    /**
     * Built once; the null check in add_text_watcher keeps a second copy from being registered.
     */
    private TextWatcher watcher;

    /**
     * Binds views, registers the connectivity receiver, opens the three database helpers, loads
     * favorites and attaches the keyboard listener. It looks up views by id, so it must run after
     * setContentView, and onCreate relies on every field it sets.
     */
    private void Init() {

        insta_bio_rv=(RecyclerView)findViewById(R.id.insta_bio_rv);
         linerNavigation = (LinearLayout) findViewById(R.id.linerNavigation);
         add_lay=(LinearLayout)findViewById(R.id.add_lay);
        // Network broadcast receiver

        networkStateReceiver=new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered for connectivity broadcasts with this activity as listener; onDestroy removes
        // the listener and unregisters the receiver, so the two must stay paired.
        this.registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // Only non-premium users get the banner container resized by set_add_height.
        if(!utils.premium(this)){
            set_add_height(add_lay);
        }

        edtType = (EditText) findViewById(R.id.edtType);
        // Disables long click and returns false from onCreateActionMode, which cancels the
        // selection action mode, so no cut, copy or paste toolbar opens on the field.
        edtType.setLongClickable(false);
        edtType.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        lvFont = (RecyclerView) findViewById(R.id.lvFont);
        relative_hide = (RelativeLayout) findViewById(R.id.relative_hide);
        lvSaveList = (RecyclerView) findViewById(R.id.lvSaveList);
        symbol_lay = (RelativeLayout) findViewById(R.id.symbol_lay);
        pager = (ViewPager) findViewById(R.id.viewpager);
        blank_space_button = (ImageView) findViewById(R.id.blank_space_button);
        space_button = (Button) findViewById(R.id.space_button);
        delete_button = (ImageView) findViewById(R.id.delete_button);
        new_string=new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so its entries are copied into the ArrayList
        // array_with_add, where the ad placeholders can be inserted.
        new_string = Arrays.asList(getResources().getStringArray(R.array.bio_array));
        array_with_add.addAll(new_string);
        // Application object cast to App; it supplies interstitial requests (get_intertial_add)
        // and native ads (load_ad).
        mApp=(App)getApplicationContext();

        imgList = (ImageView) findViewById(R.id.imgList);
        imgEdit = (ImageView) findViewById(R.id.imgEdit);
        imgEmoji = (ImageView) findViewById(R.id.imgEmoji);
        imgHistory = (ImageView) findViewById(R.id.imgHistory);
        imgShare = (ImageView) findViewById(R.id.imgShare);

        txtSave = (TextView) findViewById(R.id.txtSave);
        linecount_tv = (TextView) findViewById(R.id.linecount_tv);
        hastagcount_tv = findViewById(R.id.hastagcount_tv);
        total_text_tv = findViewById(R.id.total_text_tv);

        compose_button = (Button) findViewById(R.id.compose_button);
        insta_bio_button = (Button) findViewById(R.id.insta_bio_button);
        txtNew = (ImageButton) findViewById(R.id.txtNew);
        fav_ib = (ImageButton) findViewById(R.id.fav_ib);
        save_ib = (ImageButton) findViewById(R.id.save_ib);
        info_ib = (ImageButton) findViewById(R.id.info_ib);

        list_save_font = new ArrayList<ModelSaveFont>();

        edtType.setFocusable(true);

        databaseHelper = new DatabaseHelper(Insta_bio.this);
        databaseSaveFont = new DatabaseSaveinsta(Insta_bio.this);
        databasehelper_symbol=new Databasehelper_symbol(this);

        // Selects font position 0 in DatabaseHelper before anything is typed, the same call
        // font_position makes with the tapped position.
        databaseHelper.selected_font_array(0);
        list_save_font = databaseSaveFont.getSaveFont();
        // The favorites adapter is created here, but it is attached to lvSaveList only in the
        // keyboard listener, the compose button or fav_ib.
        saved_font_adapter = new saved_font_Adapter(this, list_save_font, Insta_bio.this);
        lvSaveList.setLayoutManager(new LinearLayoutManager(this));
        lvSaveList.setHasFixedSize(true);

        // Starts on panel 1: the font list, with a request for the soft keyboard.
        change_selected_image(1);
        // The provider reports keyboard heights to keyboard_listener, which sizes the panels and
        // attaches the font list adapter.
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        keyboardHeightProvider.addKeyboardListener(keyboard_listener());

    }
    // Shows the panel that belongs to the selected bottom button
    private void change_selected_image(int selected_button) {

        this.selected_button = selected_button;

        // Panels 0 and 1 show the same font list, and only 1 also asks for the keyboard. Index 2
        // only records the value and leaves visibility unchanged.
        if (selected_button == 0) {
            lvFont.setVisibility(View.VISIBLE);
            lvSaveList.setVisibility(View.GONE);
            symbol_lay.setVisibility(View.GONE);
        } else if (selected_button == 1) {
            lvFont.setVisibility(View.VISIBLE);
            lvSaveList.setVisibility(View.GONE);
            symbol_lay.setVisibility(View.GONE);
            if(getApplicationContext()!=null){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (selected_button == 2) {

        }else if (selected_button == 3) {
            lvSaveList.setVisibility(View.VISIBLE);
            lvFont.setVisibility(View.GONE);
            symbol_lay.setVisibility(View.GONE);

        } else if (selected_button == 4) {
            lvSaveList.setVisibility(View.GONE);
            lvFont.setVisibility(View.GONE);
            symbol_lay.setVisibility(View.VISIBLE);
        }

    }
    // Counts the lines in the text
    private static int countLines(String str){
        // The -1 limit keeps trailing empty strings, so "a\n" gives 2 and an empty string gives 1.
        // "\r\n" is tried first, so it counts as one break.
        String[] lines = str.split("\r\n|\r|\n", -1);
        return  lines.length;
    }
    // Sizes the font, favorite and symbol panels to the keyboard height
    private final KeyboardHeightProvider.KeyboardListener keyboard_listener() {
        return new KeyboardHeightProvider.KeyboardListener() {
            @Override
            public void onHeightChanged(int height) {
                // A height of 0 is ignored, and a repeat of the stored height is skipped. Panels,
                // the symbol pager and the font adapter are therefore rebuilt only when the
                // reported height changes.
                if (height != 0 && keyboard_height != height) {

                    // The window resizes only while the panels are laid out. The last step sets
                    // ADJUST_PAN, so afterwards the window pans instead of resizing when the
                    // keyboard opens.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    // All three panels take the keyboard's pixel height and full width; only
                    // lvFont is left visible, and the other two stay hidden until a button selects
                    // them.
                    ViewGroup.LayoutParams params = lvFont.getLayoutParams();
                    params.height = height;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lvFont.setLayoutParams(params);
                    lvFont.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params_save = lvSaveList.getLayoutParams();
                    params_save.height = height;
                    params_save.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lvSaveList.setLayoutParams(params_save);
                    lvSaveList.setVisibility(View.GONE);

                    ViewGroup.LayoutParams params_symbol = symbol_lay.getLayoutParams();
                    params_symbol.height = height;
                    params_symbol.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    symbol_lay.setLayoutParams(params_symbol);
                    symbol_lay.setVisibility(View.GONE);


                    // The symbol pager is rebuilt from databasehelper_symbol.table_Cell() on each
                    // height change, and the tab strip is rebound to the new adapter.
                    pager_fragment_emoji adapter_pager_emoji = new pager_fragment_emoji(getSupportFragmentManager(), databasehelper_symbol.table_Cell());
                    pager.setAdapter(adapter_pager_emoji);
                    final SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
                    viewPagerTab.setViewPager(pager);

                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    // Stored after the work so that the next report of the same height is skipped.
                    keyboard_height = height;

                    // Attaches a fresh font list adapter built from
                    // databaseHelper.get_font_list(), plus whichever favorites adapter
                    // saved_font_adapter holds at that moment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            font_list_adapter = new font_list_adapter_insta(Insta_bio.this, databaseHelper.get_font_list(), Insta_bio.this);
                            lvFont.setLayoutManager(new LinearLayoutManager(Insta_bio.this));
                            lvFont.setHasFixedSize(true);
                            lvFont.setAdapter(font_list_adapter);


                            lvSaveList.setAdapter(saved_font_adapter);

                            Log.d("UI thread", "I am the UI thread");
                        }
                    });


                }
            }
        };
    }
    // Attaches the watcher that converts typed characters into the selected font
    private void add_text_watcher() {
        // Clearing and requesting focus again runs on every call; the watcher itself is attached
        // only once.
        edtType.clearFocus();
        edtType.requestFocus();

        if (watcher == null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    // Runs before each change and records the old length and the cursor, which the
                    // two later callbacks use.
                    previousLength = s.length();
                    cursor_position = edtType.getSelectionStart();

                }

                @Override
                public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

                    // Skips one pass for text that is already converted and re-arms conversion for
                    // the next edit; afterTextChanged still runs and rewrites the field.
                    if (!bio_text) { bio_text = true; return; }

                    // Growth means typed input. Example: previousLength 3, new length 4, cursor 3
                    // gives subSequence(3, 4), the single typed character, which is mapped through
                    // get_input and inserted into font_text_input at index 3. A pending symbol is
                    // inserted in place of the converted text.
                    if (text.length() != 0 && previousLength < text.length()) {

                        if (symbol.equals("")) {
                            String stringchar = String.valueOf(text.subSequence(cursor_position, cursor_position + text.length() - previousLength));
                            font_text_input = add(font_text_input, cursor_position, databaseHelper.get_input(stringchar));
                        } else {
                            font_text_input = add(font_text_input, cursor_position, symbol);
                        }

                    } else {
                        // Any edit that does not lengthen the field, including the setText("")
                        // used by the buttons, lands here. Without a symbol, or with tag_delete
                        // set, one character before the cursor is removed; otherwise the pending
                        // symbol is inserted at the cursor.
                        if (symbol.equals("") || tag_delete) {
                            font_text_input = remove_char(font_text_input, cursor_position);
                            tag_delete = false;
                        } else {
                            font_text_input = add(font_text_input, cursor_position, symbol);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The symbol is used up, so the next keystroke is converted normally.
                    symbol = "";

                     // Moves the cursor by the net change in font_text_input. Example: length 10,
                     // cursor 5, and the inserted " \n" makes it 12, giving 5+12-10=7, just after
                     // the pair. A deletion at 5 gives 4, and the clamp keeps the result at 0 or
                     // above.
                     cursor_position = Math.max(0, cursor_position + font_text_input.length() - previousLength);

                    // The watcher is removed while the field is overwritten so that replace does
                    // not re-enter it, and it is re-added at the end.
                    edtType.removeTextChangedListener(this);
                    s.replace(0, s.length(), font_text_input);
                    edtType.setSelection(cursor_position);

                    // Limits are 10 lines, 150 characters, 30 hashtags and 2200 total, and any
                    // negative remainder turns pink. Example: 152 characters shows -2 in txtSave.
                    // Lengths count UTF-16 units, so a styled letter stored as a surrogate pair
                    // uses 2.
                    int count_line_remaining = 10 - countLines(font_text_input);
                    if (count_line_remaining < 0) {
                        linecount_tv.setTextColor(Color.parseColor("#ff4ca1"));
                    } else
                        linecount_tv.setTextColor(Color.BLACK);

                    linecount_tv.setText(String.valueOf(count_line_remaining + " L"));


                    int count_remaining = 150 - font_text_input.length();

                    if (count_remaining < 0) {
                        txtSave.setTextColor(Color.parseColor("#ff4ca1"));
                    } else
                        txtSave.setTextColor(Color.BLACK);

                    txtSave.setText("" + count_remaining);


                    int count_hastag_remaining_remaining = 30 - hastagcount(font_text_input);

                    if (count_hastag_remaining_remaining < 0) {
                        hastagcount_tv.setTextColor(Color.parseColor("#ff4ca1"));
                    } else
                        hastagcount_tv.setTextColor(Color.BLACK);

                    hastagcount_tv.setText(count_hastag_remaining_remaining + " #");


                    int count_total_remaining = 2200 - font_text_input.length();

                    if (count_total_remaining < 0) {
                        total_text_tv.setTextColor(Color.parseColor("#ff4ca1"));
                    } else
                        total_text_tv.setTextColor(Color.BLACK);

                    total_text_tv.setText("" + count_total_remaining);

                    edtType.addTextChangedListener(this);
                }
            };

            edtType.addTextChangedListener(watcher);

        }


    }
    // Counts the hashtags in the text
    private static int hastagcount(String str) {
        int hagtag_count = 0;
        char hagtagchar = "#".charAt(0);
        // Counts every '#' wherever it appears, so "#a #b" gives 2 and "##" also gives 2.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == hagtagchar) {
                hagtag_count++;

            }
        }
        return hagtag_count;
    }
    // Inserts ad placeholders into the template list
    private void insertaddMenuitems(){
        // Step is ceil(n/5). Example: 23 templates give step 5, and placeholders go in at 5, 10,
        // 15, 20 and 25 of the growing list, so 5 templates come before the first ad and 4 between
        // later ads. The last index, 5*step, never exceeds the current size n+4, so add stays in
        // range; an empty list gets all five placeholders at index 0.
        int step=(array_with_add.size()+NUMBERS_OF_ADS-1)/NUMBERS_OF_ADS;
        int indexOfMenuItem=0;
        for(int i=0;i<NUMBERS_OF_ADS;i++){
            indexOfMenuItem+=step;
            array_with_add.add(indexOfMenuItem,1);
        }
        load_menu();
    }
    // Remembers which action follows the interstitial
    private void loadAd(int ad_type){
        // aap_interstial later reads this value: 2 refocuses the editor, 0 opens a 30-second gate,
        // and 1 also opens the preview.
        load_ad_type=ad_type;
    }

      /**
       * Builds the template list from array_with_add; onCreate calls it directly for premium
       * users, and through insertaddMenuitems otherwise.
       */
      private void load_menu(){
        insta_sample_Adapter adapter_menu_item = new insta_sample_Adapter(array_with_add,this);
        insta_bio_rv.setLayoutManager(new LinearLayoutManager(this));
        insta_bio_rv.setAdapter(adapter_menu_item);
    }

    /**
     * Shows the preview dialog at once when get_intertial_add returns false. It uses the same
     * layout and buttons as the other two previews, with the native ad filled or hidden by
     * set_add.
     */
    private void loadad_failed(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.instapreview_popup_new);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        ImageButton close_ib = (ImageButton)dialog. findViewById(R.id.close_ib);
        Button Edit_button = (Button) dialog.findViewById(R.id.Edit_button);


        TextView popup_text = (TextView) dialog.findViewById(R.id.popup_text);


        UnifiedNativeAdView native_container = (UnifiedNativeAdView) dialog.findViewById(R.id.ad_view);

        // Consumes the back key's release, so the dialog is closed through close_ib.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    return true;
                }
                return false;
            }
        });




            set_add(mApp.load_ad(), native_container);



        popup_text.setMovementMethod(new ScrollingMovementMethod());


        // Copies the field text as both clip label and content, then opens the Instagram app by
        // package. If no activity matches, ActivityNotFoundException falls back to a plain view
        // intent with no package.
        Edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getApplicationContext()!=null) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(edtType.getText().toString(), edtType.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Insta_bio.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                }

                Uri uri = Uri.parse("http://instagram.com/_u/");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);

                i.setPackage("com.instagram.android");

                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/xxx")));
                }
            }
        });
        close_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The preview shows font_text_input, while the copy button copies the EditText text; the
        // watcher keeps the two equal.
        popup_text.setText(font_text_input);

        dialog.show();

    }


    // Shows the info popup about Instagram limits
    private void info_popup(View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater) v.getContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_insta_info, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        // Showing is posted to main_lay's queue, so it runs on a later main-thread pass; the close
        // listener and text below are set before it runs.
        findViewById(R.id.main_lay).post(new Runnable() {
            public void run() {
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
        });


        ImageButton close_button = (ImageButton) popupView.findViewById(R.id.close_button);
        TextView font_rate = (TextView) popupView.findViewById(R.id.font_rate);
        // These texts state the same 150, 10, 2200 and 30 limits the watcher counts against, so a
        // change to one should be matched in the other.
        font_rate.setText(Html.fromHtml("<p class=\"p1\"><strong>Instagram Bio</strong> :</p>\n" +
                "<p class=\"p1\">Compose your Instagram bio using <span style=\"color: #ff00ff;\">150 Characters</span> , which can be into <span style=\"color: #ff00ff;\">10 lines</span> only.</p>\n" +
                "<p class=\"p1\"><strong>Important Note :</strong></p>\n" +
                "<p class=\"p1\">If you try to add paragraph and line spacing within the instagram app, it will automatically publish your post with zero-spaced formatting.</p>\n" +
                "<p class=\"p1\">So we are adding invisible blank spaces in your Instagram captions and bios wherever you need a line break or spaces for formatting your content. Write bio with our editor &amp; paste it in instagram. It just works.</p>\n" +
                "<p class=\"p1\"><strong>Instagram Comment / Caption :</strong></p>\n" +
                "<p class=\"p1\">There is a limit of <span style=\"color: #ff00ff;\">2,200 characters</span> per post, on average this will give you around 300 words.</p>\n" +
                "<p class=\"p1\">There is a limit of <span style=\"color: #ff00ff;\">30 Hashtag</span> for single post.</p>"));


        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The keyboard is hidden so that it does not stay over the full-screen popup.
        if(getApplicationContext()!=null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
        }




    }
    // Fills the native ad view, or hides it when there is no ad
    private void set_add(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView){
        Log.d("add_request_check", "set_add: gift_native_ad");
        if (unifiedNativeAd != null) {

            // Registers each asset view on the ad view; the ids must exist in the dialog's ad
            // layout or the casts and setters below fail.
            MediaView mediaView = unifiedNativeAdView.findViewById(R.id.main_image);
            unifiedNativeAdView.setMediaView(mediaView);
            RatingBar rating_bar = (RatingBar) unifiedNativeAdView.findViewById(R.id.rating_bar);

            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_Title));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));

            // Null text assets are skipped, which leaves whatever the layout put in those views.
            if (unifiedNativeAd.getHeadline() != null) {
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
            }
            if (unifiedNativeAd.getBody() != null) {
                ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            }
            if (unifiedNativeAd.getCallToAction() != null) {
                ((TextView) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }

            NativeAd.Image icon = unifiedNativeAd.getIcon();
            unifiedNativeAdView.setBackgroundResource(R.color.white);

            // A missing icon is made INVISIBLE, which keeps its space; otherwise Glide loads the
            // icon drawable into it.
            if (icon == null) {
                unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                Glide.with(this).load(icon.getDrawable()).into((ImageView) unifiedNativeAdView.getIconView());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            // A null or non-positive rating hides the bar, and the rating view is registered only
            // when a rating is shown, scaled to 5 stars.
            if (unifiedNativeAd.getStarRating() == null||unifiedNativeAd.getStarRating()<=0) {
                rating_bar.setVisibility(View.GONE);
            } else {
                rating_bar.setVisibility(View.VISIBLE);
                rating_bar.setMax(5);
                rating_bar.setRating((float) unifiedNativeAd.getStarRating().doubleValue());
                unifiedNativeAdView.setStarRatingView(rating_bar);
            }

            // The ad is bound last, after every asset view is registered and filled, as the native
            // ad view expects.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

        }
        else{
            // No ad means the whole ad view is removed from the layout.
            unifiedNativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the container height to 50 dp when the screen is at most 400 dp wide, else 90 dp, using
     * px = dp*density+0.5. Example: density 2.0 at 360 dp gives 100 px. Init passes add_lay.
     */
    private void set_add_height(LinearLayout linerNavigation){
        final float scale = getResources().getDisplayMetrics().density;
        Configuration configuration = getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp; //The current width of the available screen space,
        if (screenWidthDp <= 400) {
            int pixels = (int) (50 * scale + 0.5f);
            linerNavigation.getLayoutParams().height = pixels;
            linerNavigation.requestLayout();
        } else {
            int sizeorg = 90;
            if (sizeorg > 0) {
                // dp converts to pixels
                int pixels = (int) (sizeorg * scale + 0.5f);
                linerNavigation.getLayoutParams().height = pixels;
                linerNavigation.requestLayout();
            }
        }
    }

    @Override
    public void aap_interstial() {
        if(load_ad_type==2){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            edtType.requestFocus();
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }else if (load_ad_type==1||load_ad_type==0){
            // check_ad_time stays true for 30 s. Example: a preview tapped 20 s later goes
            // straight to the dialog without asking App for an interstitial.
            check_ad_time=true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    check_ad_time=false;

                }
            },30*1000);


            if(load_ad_type==1){
                // Same preview dialog as the preview button and loadad_failed, without the
                // analytics event or the premium check on the native ad.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.instapreview_popup_new);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        return false;
                    }
                });


                ImageButton close_ib = (ImageButton)dialog. findViewById(R.id.close_ib);
                Button Edit_button = (Button) dialog.findViewById(R.id.Edit_button);

                TextView popup_text = (TextView) dialog.findViewById(R.id.popup_text);
                UnifiedNativeAdView native_container = (UnifiedNativeAdView) dialog.findViewById(R.id.ad_view);
                set_add(mApp.load_ad(), native_container);

                popup_text.setMovementMethod(new ScrollingMovementMethod());

                Edit_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getApplicationContext()!=null) {
                            ClipboardManager clipboard = (ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(edtType.getText().toString(), edtType.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(Insta_bio.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                        }

                        Uri uri = Uri.parse("http://instagram.com/_u/");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);

                        i.setPackage("com.instagram.android");

                        try {
                            startActivity(i);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com/xxx")));
                        }
                    }
                });
                close_ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                popup_text.setText(font_text_input);

                dialog.show();
            }
        }
    }
    // Inserts a string into the text at the given index
    public String add(String str, int index, String insString) {



        // Logs the typing event whenever the text already holds exactly one unit before the
        // insert, which is usually on the second character.
        if (str.length() == 1) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("instabio_typing", null);

        }

        if (insString.equals(" ")) {
            insString = " ";
        } else if (insString.equals("\n")) {
            insString = " \n";
        }

        // Throws StringIndexOutOfBoundsException unless 0 <= index <= str.length(); the watcher
        // supplies cursor_position here.
        return str.substring(0, index) + insString + str.substring(index);
    }


    /**
     * Returns toThis as a string with insertThis placed at position, which must lie within
     * 0..toThis.length.
     */
    public String addLetter(char[] insertThis, int position, char[] toThis){

        StringBuilder newText = new StringBuilder(new String(toThis));
        newText.insert(position,insertThis);
        return newText.toString();
    }


    @Override
    public  void font_position(int position, String font_name) {
        databaseHelper.selected_font_array(position);

       if(position==124||position==125||position==126||position==127||position==128||position==129||
               position==130||position==131||position==132||position==133||position==134||position==135||
               position==136){
           if(edtType.getText().toString().equals("")){
               font_text_input="";
               edtType.setText(font_text_input);
           }
       }
       if(getApplicationContext()!=null){
           InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
           imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
       }



    }

    @Override
    public void get_name(String name) {
        symbol = name;
        edtType.setText("");
    }


    @Override
    public void saved_delete(int delete) {
        databaseSaveFont.deleteFont(String.valueOf(delete));
        list_save_font = databaseSaveFont.getSaveFont();
        saved_font_adapter.update_list(list_save_font);
    }

    @Override
    public void get_saved_font(String edited_value) {
        bio_text = false;
        font_text_input = font_text_input + edited_value;
        edtType.setText(font_text_input);
        edtType.setSelection(edtType.getText().length());

    }

    /**
     * Returns utils.check_null_string applied to the current field text.
     */
    public boolean get_text() {
        String str_input = edtType.getText().toString();
        return utils.check_null_string(str_input);
    }

    @Override
    public void networkAvailable() {
        mAdView = (AdView) findViewById(R.id.adView);
        if(!utils.premium(this)){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.GONE);
        }



    }

    @Override
    public void networkUnavailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent move_dashboard = new Intent(Insta_bio.this, dashboard.class);
        startActivity(move_dashboard);
        finish();
    }
    private AdView mAdView;
    /**
     * True for 30 s after aap_interstial handles type 0 or 1; the copy and preview buttons skip
     * interstitial requests while it is set.
     */
    private boolean check_ad_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before Init, which looks up views. The watcher is attached
        // last, after the counters are first written.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_instabio);
        Init();
        // Interstitial for non-premium users
        if(!utils.premium(this)){
            // An interstitial is requested on entry only for non-premium users whose "Instabio"
            // preference is false (it defaults to true), and type 2 is stored only when
            // get_intertial_add returns true.
            if(!utils.sharedPreferences(this).getBoolean("Instabio",true)){
                if(mApp.get_intertial_add(this)){
                    loadAd(2);
                }
            }
        }



        final boolean check_first=getSharedPreferences("PREFERENCE", MODE_PRIVATE).
                getBoolean("first_insta_bio",false);

        // Repeats the delete while the delete button is held
        final Runnable cutTextAndPaste = new Runnable() {
            @Override
            public void run() {
                    tag_delete = true;
                edtType.setText("");

                if (delete_button.isPressed()) mHandler.postDelayed(this, 100);
                else long_press = false;
            }
        };
        info_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info_popup(v);
                if(getApplicationContext()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                }
            }
        });
        // On the first visit, the info popup opens after 3 s through performClick and the flag is
        // stored, so later visits skip it.
        if(!check_first){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    info_ib.performClick();
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("first_insta_bio",true).apply();
                }
            },3000);
        }
        


        // Initial counters for empty text. countLines("") is 1, so the line counter starts at 9 L,
        // not 10.
        int count_line_remaining = 10 - countLines(font_text_input);
        linecount_tv.setText(String.valueOf(count_line_remaining + " L"));

        int count_remaining = 150 - font_text_input.length();
        txtSave.setText("" + count_remaining);

        int count_hastag_remaining_remaining = 30 - hastagcount(font_text_input);
        hastagcount_tv.setText(count_hastag_remaining_remaining + " #");

        int count_total_remaining = 2200 - font_text_input.length();
        total_text_tv.setText("" + count_total_remaining);

        // Copies the field regardless of ads. Non-premium users outside the 30-second window also
        // get an interstitial request stored as type 0.
        save_ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!utils.premium(Insta_bio.this)){
                    if(!check_ad_time){
                        if(mApp.get_intertial_add(Insta_bio.this)){
                           loadAd(0);
                        }
                    }
                }
                if(getApplicationContext()!=null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(edtType.getText().toString(), edtType.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Insta_bio.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // A click that follows a long press stops the repeat and drops the handler instead of
        // deleting once more; a plain click deletes one character through the watcher.
        delete_button.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                if (long_press) {
                    if(mHandler!=null) {
                        mHandler.removeCallbacks(cutTextAndPaste);
                        mHandler = null;
                    }
                    long_press = false;
                } else {
                    tag_delete = true;
                    edtType.setText("");
                }
            }
        });


        // Returning false leaves the long press unhandled, so releasing the button still delivers
        // onClick, which sees long_press and stops the repeat.
        delete_button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                long_press = true;
                mHandler = new Handler();
                mHandler.postDelayed(cutTextAndPaste, 100);

                return false;
            }
        });


        // Queues " \n" and clears the field, so the watcher inserts the pair at the cursor rather
        // than removing a character.
        blank_space_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                symbol = " \n";
                edtType.setText("");

            }
        });

        // Queues a single space through the same symbol path.
        space_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                symbol = " ";
                edtType.setText("");
            }
        });


        // Empty text only shows a toast. Non-premium users outside the 30-second window either
        // store type 1, so aap_interstial shows the dialog, or get it at once through
        // loadad_failed, and both paths return. Otherwise the dialog is built here.
        imgEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtType.getText().toString().equals("")) {
                    Toast.makeText(Insta_bio.this, "There is no content.", Toast.LENGTH_SHORT).show();
                } else {
                    if(!utils.premium(Insta_bio.this)){
                        if(!check_ad_time){
                            if(mApp.get_intertial_add(Insta_bio.this)){
                               loadAd(1);
                            }else{
                               loadad_failed();

                            }
                            return;
                        }
                    }
                    final Dialog dialog = new Dialog(Insta_bio.this);
                    dialog.setContentView(R.layout.instapreview_popup_new);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Insta_bio.this);
                    firebaseAnalytics.logEvent("biopreview_button", null);


                    ImageButton close_ib = (ImageButton)dialog. findViewById(R.id.close_ib);
                    Button Edit_button = (Button) dialog.findViewById(R.id.Edit_button);

                    TextView popup_text = (TextView) dialog.findViewById(R.id.popup_text);
                    popup_text.setMovementMethod(new ScrollingMovementMethod());


                    UnifiedNativeAdView native_container = (UnifiedNativeAdView) dialog.findViewById(R.id.ad_view);

                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                                return true;
                            }
                            return false;
                        }
                    });


                    // Premium users get the ad view INVISIBLE, which keeps its space in the
                    // layout.
                    if (!utils.premium(Insta_bio.this)){
                        set_add(mApp.load_ad(), native_container);
                    } else {
                        native_container.setVisibility(View.INVISIBLE);
                    }


                    Edit_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getApplicationContext()!=null) {
                                ClipboardManager clipboard = (ClipboardManager)
                                        getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText(edtType.getText().toString(), edtType.getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(Insta_bio.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                            }

                            Uri uri = Uri.parse("http://instagram.com/_u/");
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);

                            i.setPackage("com.instagram.android");

                            try {
                                startActivity(i);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://instagram.com/xxx")));
                            }
                        }
                    });
                    close_ib.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                        popup_text.setText(font_text_input);

                    dialog.show();
                }
            }
        });


        // Switches to the editor tab and rebuilds the favorites adapter from the database;
        // perform_composs_click also triggers this through performClick.
        compose_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    compose_button.setBackgroundDrawable(ContextCompat.getDrawable(Insta_bio.this, R.drawable.ract_theme));
                } else {
                    compose_button.setBackground(ContextCompat.getDrawable(Insta_bio.this, R.drawable.ract_theme));
                }


                insta_bio_button.setBackgroundColor(Color.TRANSPARENT);
                insta_bio_button.setTextColor(Color.BLACK);
                compose_button.setTextColor(Color.WHITE);
                relative_hide.setVisibility(View.VISIBLE);
                insta_bio_rv.setVisibility(View.GONE);

                list_save_font = databaseSaveFont.getSaveFont();
                saved_font_adapter = new saved_font_Adapter(Insta_bio.this, list_save_font, Insta_bio.this);
                lvSaveList.setLayoutManager(new LinearLayoutManager(Insta_bio.this));
                lvSaveList.setHasFixedSize(true);
                lvSaveList.setAdapter(saved_font_adapter);
            }
        });

        // Switches to the template tab, hiding the editor and the keyboard.
        insta_bio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(Insta_bio.this);
                analytics.logEvent("instabio_template", null);


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    insta_bio_button.setBackgroundDrawable(ContextCompat.getDrawable(Insta_bio.this, R.drawable.ract_theme));
                } else {
                    insta_bio_button.setBackground(ContextCompat.getDrawable(Insta_bio.this, R.drawable.ract_theme));
                }
                if(getApplicationContext()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                }
                compose_button.setBackgroundColor(Color.TRANSPARENT);
                compose_button.setTextColor(Color.BLACK);
                insta_bio_button.setTextColor(Color.WHITE);
                relative_hide.setVisibility(View.GONE);
                insta_bio_rv.setVisibility(View.VISIBLE);

            }
        });

        // Asks for confirmation before clearing. font_text_input is emptied before setText, so the
        // watcher pass removes nothing, because remove_char returns an empty string as is.
        txtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtType.getText().toString().equals("")) {
                    Toast.makeText(Insta_bio.this, "There is no content.", Toast.LENGTH_SHORT).show();
                } else {


                    final Dialog dialog = new Dialog(Insta_bio.this);

                    dialog.setContentView(R.layout.clear_dialog);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView yes = (TextView) dialog.findViewById(R.id.yes);
                    TextView no = (TextView) dialog.findViewById(R.id.no);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            font_text_input = "";
                            edtType.setText(font_text_input);
                            dialog.dismiss();


                        }

                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }

            }
        });

        // Saves only non-empty text that getSavedStyle reports as absent, then rebuilds the
        // favorites adapter from the reloaded list.
        fav_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!font_text_input.isEmpty()) {
                    if (!databaseSaveFont.getSavedStyle(font_text_input)) {
                        databaseSaveFont.insertFonts(font_text_input);
                        list_save_font = databaseSaveFont.getSaveFont();
                        saved_font_adapter = new saved_font_Adapter(Insta_bio.this, list_save_font, Insta_bio.this);
                        lvSaveList.setLayoutManager(new LinearLayoutManager(Insta_bio.this));
                        lvSaveList.setHasFixedSize(true);
                        lvSaveList.setAdapter(saved_font_adapter);
                        Toast.makeText(Insta_bio.this, "Added to favorites", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // Each bottom icon plays the flip animator on itself before switching panels; this one
        // shows the font list and hides the keyboard.
        imgList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(Insta_bio.this,
                        R.animator.flip);
                set.setTarget(imgList);

                set.start();
                change_selected_image(0);


                if(getApplicationContext()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                }

            }
        });

        // Shows panel 1 and asks for the keyboard.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(Insta_bio.this,
                        R.animator.flip);
                set.setTarget(imgEdit);
                set.start();
                change_selected_image(1);

                if(getApplicationContext()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });


        // Opens the favorites panel only when list_save_font has entries; otherwise it shows a
        // toast.
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(Insta_bio.this,
                        R.animator.flip);
                set.setTarget(imgHistory);
                set.start();

                if (list_save_font.size() > 0) {

                    change_selected_image(3);
                    if(getApplicationContext()!=null){
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                    }

                } else {
                    Toast.makeText(Insta_bio.this, "Favorite list is empty! ", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Shows the symbol pager (panel 4), hides the keyboard and logs an event.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(Insta_bio.this,
                        R.animator.flip);
                set.setTarget(imgShare);
                set.start();

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(Insta_bio.this);
                firebaseAnalytics.logEvent("instabiosymbol_button", null);
                change_selected_image(4);
                if(getApplicationContext()!=null){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                }
            }
        });

        // Premium users get the templates without ad placeholders.
        if(utils.premium(this)) {
           load_menu();
        }else{
            insertaddMenuitems();
        }

        add_text_watcher();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkStateReceiver.removeListener(this);
        this.unregisterReceiver(networkStateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard provider is paused here and resumed in onResume.
        keyboardHeightProvider.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("bio_screen", null);

        // Each resume requests a fresh banner for non-premium users; failures are only logged with
        // their error code.
        mAdView = (AdView) findViewById(R.id.adView);

        if(!utils.premium(this)){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.d("letmecheck", "onAdFailedToLoad: "+i);
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }else{
            mAdView.setVisibility(View.GONE);
        }

        keyboardHeightProvider.onResume();


    }

    /**
     * Switches to the editor, then sets the text without conversion. With available 0, input
     * replaces the text, cut to 150 units; otherwise it is appended and the result cut to 150.
     * Example: 140 existing units plus 20 appended gives 160, and the first 150 are kept.
     */
    public void perform_composs_click(String input,int available) {

        bio_text = false;
        compose_button.performClick();

        if(available==0){
            if(input.length()>150){
                input=input.substring(0,150);
            }
        }else {
            font_text_input = font_text_input + input;

            if(font_text_input.length()<=150){
                 input = font_text_input;
            }else{
                input = font_text_input;
                input=input.substring(0,150);
            }

        }
        font_text_input=input;
        edtType.setText(font_text_input);
        edtType.setSelection(edtType.getText().length());
    }

    /**
     * Deletes the UTF-16 unit before pos, and also the unit before that when the first is a
     * surrogate. Example: "ab" plus a two-unit character with pos 4 removes units 3 and 2, leaving
     * "ab". pos 0, null or empty input is returned unchanged; when bio_text is false it deletes
     * nothing and only resets the flag.
     */
    public String remove_char(String str, int pos){
        if (str != null && str.length() > 0) {
            if (bio_text) {
                int cp = pos > 0 ? str.charAt(pos - 1) : 0;
                int charType = Character.getType(cp);
                StringBuilder sb = new StringBuilder(str);
                if (pos > 0) {
                    sb.deleteCharAt(pos - 1); // delete the character before the cursor
                }
                if (charType == Character.SURROGATE && pos>1) {
                    sb.deleteCharAt((pos - 2)); // delete the other half of the surrogate pair
                }
                str = sb.toString();
            } else {
                bio_text = true;
            }
        }
        return str;
    }

}
