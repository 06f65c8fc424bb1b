/*
 * Lets the user compose styled text. Each typed character is converted by DatabaseHelper.get_input
 * and kept in font_text_input, and a TextWatcher writes that string back into the edit field after
 * every change. A panel under the field swaps between the style list and the saved-text list; both
 * are sized to the keyboard height, and the first new height also attaches their adapters. Buttons
 * save, copy, clear and share the text or open an emoji screen, and for non-premium users emoji
 * and share may wait for an interstitial, with load_Ad_type telling aap_interstial what to resume.
 * Init must run before onActivityCreated and setUserVisibleHint, which use its views.
 */
package com.rennerel.instagramfontt.Fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hold1.keyboardheightprovider.KeyboardHeightProvider;
import com.rennerel.instagramfontt.Activity.emoji_Activity;
import com.rennerel.instagramfontt.Adapter.font_list_adapter;
import com.rennerel.instagramfontt.Adapter.saved_font_Adapter;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Database.DatabaseSaveFont;
import com.rennerel.instagramfontt.Database.ModelSaveFont;
import com.rennerel.instagramfontt.Interfaces.font_position;
import com.rennerel.instagramfontt.Interfaces.font_save_delete;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This instance is passed to both list adapters and to App.get_intertial_add; the interface
 * methods it overrides further down are the entry points those receivers can call back into.
 */
@SuppressLint("ValidFragment")
public class compose extends Fragment implements font_position, font_save_delete, App.application_interface {
    /**
     * Request code for the emoji screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int request_code = 2;

    private AnimatorSet set;
    /**
     * keyboard_height holds the last keyboard height applied to the lists. Because it starts at
     * 180, the keyboard listener ignores a first report of exactly 180 and reacts only to a
     * different non-zero height.
     */
    private int i = 0, keyboard_height = 180;
    /**
     * Styled text that is the real content of the field. The watcher rebuilds the field from it
     * after every edit, so its character indexes match the field's cursor positions.
     */
    private String font_text_input = "";
    private EditText edtType;
    private LinearLayout linerNavigation;

    /**
     * Field length just before an edit, set in beforeTextChanged; the new length minus this value
     * is how many raw characters were inserted.
     */
    private int previousLength;
    private ImageView imgList, imgEdit, imgEmoji, imgHistory, imgShare;
    private Button txtSave, txtCopy, txtNew;
    private RecyclerView lvFont, lvSaveList;
    private TextWatcher watcher;

    private Activity activity;
    private call_video call_video;
    private DatabaseHelper databaseHelper;
    private DatabaseSaveFont databaseSaveFont;

    /**
     * font_pos keeps the last style index received in font_position.
     */
    private int font_pos = 0, contain_pos = -1;

    private RelativeLayout main_lay;
    private font_list_adapter font_list_adapter;
    private saved_font_Adapter saved_font_adapter;
    /**
     * Saved texts as last read from DatabaseSaveFont; reloaded after each insert or delete and
     * checked by the history button for emptiness.
     */
    private List<ModelSaveFont> list_save_font = new ArrayList<>();
    /**
     * Created in Init only when activity is set; onPause and onResume call it directly, so they
     * depend on that.
     */
    private KeyboardHeightProvider keyboardHeightProvider = null;

    /**
     * Current panel mode: 0 style list, 1 typing, 2 emoji, 3 saved list, 4 share. Only 0, 1 and 3
     * change visibility in change_selected_image, and set_screen and setUserVisibleHint show the
     * keyboard only for 1.
     */
    private int selected_button = 1;

    /**
     * Root view kept across onCreateView calls, so the layout is inflated and Init runs only once
     * per fragment instance; later calls return the same view with its watcher and adapters
     * intact.
     */
    private View view;

    /**
     * Binds views, opens both databases and builds the saved-text adapter. It needs activity from
     * onAttach, both for the application-context cast to App and for the keyboard provider.
     * Neither list gets its adapter here: both are attached in the keyboard listener once a new
     * height arrives, and the style list's layout manager is set there too.
     */
    private void Init() {
        databaseHelper = new DatabaseHelper(getContext());
        databaseSaveFont = new DatabaseSaveFont(getContext());

        linerNavigation = view.findViewById(R.id.linerNavigation);

        edtType = view.findViewById(R.id.edtType);
        // Long press is off, and the action-mode callback below refuses to start, because the
        // watcher mirrors only an insertion at the cursor or a one-character delete. A selection
        // replaced or cut as a whole would not be carried into font_text_input.
        edtType.setLongClickable(false);

        // Suppresses the text selection action menu (cut/copy/paste)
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

        lvFont = view.findViewById(R.id.lvFont);
        lvSaveList = view.findViewById(R.id.lvSaveList);

        // The application object must be an App, or this cast throws.
        mApp = (App) activity.getApplicationContext();

        imgList = view.findViewById(R.id.imgList);
        imgEdit = view.findViewById(R.id.imgEdit);
        imgEmoji = view.findViewById(R.id.imgEmoji);
        imgHistory = view.findViewById(R.id.imgHistory);
        imgShare = view.findViewById(R.id.imgShare);
        txtSave = view.findViewById(R.id.txtSave);
        txtCopy = view.findViewById(R.id.txtCopy);
        txtNew = view.findViewById(R.id.txtNew);

        boolean ispremium = utils.premium(getContext());

        list_save_font = new ArrayList<>();
        edtType.setFocusable(true);
        // Starts the helper at style index 0, the same call font_position makes for a chosen
        // style.
        databaseHelper.selected_font_array(0);
        list_save_font = databaseSaveFont.getSaveFont();

        saved_font_adapter = new saved_font_Adapter(getContext(), list_save_font, this);

        lvSaveList.setLayoutManager(new LinearLayoutManager(getContext()));
        lvSaveList.setHasFixedSize(true);

        // Opens in typing mode, with the style list shown and the keyboard requested.
        change_selected_image(1);

        // The listener is what sizes the lists and attaches their adapters, so without an attached
        // activity neither list is filled.
        if (activity != null) {
            keyboardHeightProvider = new KeyboardHeightProvider(activity);

            keyboardHeightProvider.addKeyboardListener(keyboard_listener());
        }

        ispremium = utils.premium(getContext());
    }

    /**
     * Records pos in selected_button and swaps panels. Modes 0 and 1 both show the style list and
     * hide the saved list, and 1 also asks for the keyboard. Mode 3 shows the saved list instead.
     * Any other value, such as 2 or 4, is only recorded and leaves visibility as it was.
     */
    private void change_selected_image(int pos) {
        selected_button = pos;
        if (pos == 0) {
            lvFont.setVisibility(View.VISIBLE);
            lvSaveList.setVisibility(View.GONE);
        } else if (pos == 1) {
            lvFont.setVisibility(View.VISIBLE);
            lvSaveList.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (pos == 3) {
            lvSaveList.setVisibility(View.VISIBLE);
            lvFont.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to a non-zero height that differs from the last one applied, so the keyboard
     * closing (height 0) leaves the lists at their old size. Both lists take the reported height
     * and full width; for example, a report of 720 makes each list 720 tall and stores 720. The
     * window is switched to resize mode around the layout change and back to pan mode afterward.
     */
    private KeyboardHeightProvider.KeyboardListener keyboard_listener() {
        return new KeyboardHeightProvider.KeyboardListener() {
            @Override
            public void onHeightChanged(int height) {
                if (height != 0 && keyboard_height != height) {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    ViewGroup.LayoutParams params = lvFont.getLayoutParams();
                    params.height = height;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lvFont.setLayoutParams(params);
                    lvFont.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams params2 = lvSaveList.getLayoutParams();
                    params2.height = height;
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lvSaveList.setLayoutParams(params2);
                    lvSaveList.setVisibility(View.GONE);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    keyboard_height = height;
                    // Ends in style-list mode. The block below then rebuilds the style adapter
                    // from databaseHelper.get_font_list and attaches both adapters on the UI
                    // thread, each time the height changes.
                    change_selected_image(0);
                   activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            font_list_adapter = new font_list_adapter(getContext(), databaseHelper.get_font_list(), compose.this, call_video);
                            lvFont.setLayoutManager(new LinearLayoutManager(getContext()));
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

    /**
     * Clears and re-requests focus so the field is focused again when the page shows. The watcher
     * is created and attached only on the first call; later calls find it non-null and add
     * nothing, so it is never attached twice. It relies on cursor_position and previousLength
     * captured before each edit.
     */
    private void add_text_watcher() {
        edtType.clearFocus();
        edtType.requestFocus();
        if (watcher == null) {
            // The field always shows font_text_input; typed characters are converted and inserted at the cursor
            watcher = new TextWatcher() {


                // Runs with the watcher detached so that replacing the text does not re-enter it.
                // The field is overwritten with font_text_input and the cursor is moved by the
                // change in length. Typing at cursor 2 of a 2-char text with a 2-char styled
                // result gives 2 + 4 − 2 = 4, just after it; a backspace from cursor 2 leaving 1
                // char gives 2 + 1 − 2 = 1. Math.max keeps the position from going negative.
                public void afterTextChanged(Editable str) {
                    edtType.removeTextChangedListener(this);

                    str.replace(0, str.length(), font_text_input);
                    edtType.setSelection(Math.max(0, cursor_position + font_text_input.length() - previousLength));
                    edtType.addTextChangedListener(this);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    previousLength = charSequence.length();
                    cursor_position = edtType.getSelectionStart();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    // A longer text means characters were inserted at cursor_position. That slice
                    // of the raw text (new length minus previousLength chars) is converted by
                    // get_input and spliced into font_text_input at the same index. Any other
                    // edit, including one that empties the field or keeps its length, is handled
                    // as a single backspace at the old cursor.
                    if (charSequence.length() != 0 && previousLength < charSequence.length()) {
                        font_text_input = add(font_text_input, cursor_position, databaseHelper.get_input(String.valueOf(charSequence.subSequence(cursor_position, cursor_position + charSequence.length() - previousLength))));
                    } else {
                        font_text_input = remove_char(font_text_input, cursor_position);
                    }
                }
            };

            edtType.addTextChangedListener(watcher);
        }
    }

    /**
     * Fills the style list at once, then requests 4 native ads into ad_list; when the third one
     * arrives, the style adapter is rebuilt and reattached. adLoader is assigned before loadAds
     * runs, so the callbacks can read it.
     */
    private void loadNativeAds(compose fragment) {
        ad_list = new ArrayList<>();
        AdLoader.Builder builder = new AdLoader.Builder(activity, getString(R.string.ad_unit_id));
        font_list_adapter = new font_list_adapter(getContext(), databaseHelper.get_font_list(), this, call_video);
        lvFont.setLayoutManager(new LinearLayoutManager(getContext()));
        lvFont.setHasFixedSize(true);
        lvFont.setAdapter(font_list_adapter);
        new AdRequest.Builder().build();
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                ad_list.add(unifiedNativeAd);
                adLoader.isLoading();
                if (ad_list.size() == 3) {
                    font_list_adapter = new font_list_adapter(getContext(), databaseHelper.get_font_list(), compose.this, call_video);
                    lvFont.setLayoutManager(new LinearLayoutManager(getContext()));
                    lvFont.setHasFixedSize(true);
                    lvFont.setAdapter(font_list_adapter);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                if (!adLoader.isLoading()) {
                    Log.d("add_load_failed", "one");
                }
            }
        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 4);
    }

    /**
     * Hands the root view to the style adapter. font_list_adapter is set only after the keyboard
     * listener or loadNativeAds has built it, so this must not run before then.
     */
    public void call() {
        font_list_adapter.check_call_m(view);
    }

    /**
     * Implemented by the host activity (enforced in onAttach) and passed to each style adapter
     * built here.
     */
    public interface call_video {
        void call(int frag_position);
    }


    private List<UnifiedNativeAd> ad_list = new ArrayList<>();
    private AdLoader adLoader;

    @SuppressLint("ValidFragment")
    public compose() {// Required empty public constructor
    }

    /**
     * Keeps the context as activity and casts it to call_video. A host that does not implement
     * call_video makes attach fail with a ClassCastException naming the activity.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;

        try {
            this.call_video = (call_video) this.activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.activity.toString() + "must override");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_compose, container, false);
            Init();
        }
        return view;
    }

    /**
     * Re-applies the keyboard for the current mode: shown in typing mode (1) and hidden in every
     * other mode. Both calls are skipped when the fragment has no activity.
     */
    public void set_screen() {
        if (selected_button == 1) {
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHeightProvider.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a compose_screen analytics event on every resume, then resumes the keyboard height
        // provider created in Init.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext().getApplicationContext());

        mFirebaseAnalytics.logEvent("compose_screen", null);

        keyboardHeightProvider.onResume();
        boolean ispremium = utils.premium(getContext());
        ispremium = utils.premium(getContext());
    }

    /**
     * Acts only when this page's visibility hint turns true. It shows the first-run note and
     * schedules the switch to the style list, then refocuses the field and shows the keyboard in
     * typing mode. It also installs the watcher and reloads the saved list. It reads edtType and
     * saved_font_adapter, so it depends on Init having run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showFirstDialog();
            if (selected_button == 1) {
                edtType.clearFocus();
                edtType.requestFocus();
                if (getActivity() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            add_text_watcher();
            list_save_font = databaseSaveFont.getSaveFont();
            saved_font_adapter.update_list(list_save_font);
        }
    }


    /**
     * Shows the version note only once. The firstrun flag in the PREFERENCE store defaults to true
     * and is set to false as soon as the dialog is shown, not when OK is pressed, so closing it
     * any other way still counts. Whether or not the note appears, one second later the list icon
     * flips, the mode goes through 1 to 0 and the keyboard is hidden, leaving the style list
     * showing.
     */
    public void showFirstDialog() {

        boolean isFirstRun = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", true);

        if (isFirstRun) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Note");
            builder.setMessage("1) This application greatly works with version 5.0 and above.\n" +
                    "\n2) Some of the style doesn't work with version lower than 5.0");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

            activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("firstrun", false)
                    .apply();
        }

        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                change_selected_image(1);
                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgList);
                set.start();
                change_selected_image(0);
                if (getActivity() != null) {

                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                }
            }
        }, 1000);

    }


    /**
     * Splices add into input at pos. If pos is past the end, both halves stay empty and the result
     * is only add, dropping input: add("ab", 1, "Z") gives "aZb", but add("ab", 5, "Z") gives "Z".
     * A compose_typing event is logged when input has length 1.
     */
    public String add(String input, int pos, String add) {
        if (input.length() == 1) {
            if (getContext() != null) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


                mFirebaseAnalytics.logEvent("compose_typing", null);
            }
        }


        String output = "";
        String firstValue = "";
        String secondValue = "";

        if (input.length() >= pos) {
            firstValue = input.substring(0, pos);
            secondValue = input.substring(pos);
        }

        output = firstValue + add + secondValue;

        return output;
    }

    /**
     * Deletes the char just before pos, the way backspace does. If the two chars before pos form a
     * surrogate pair, both are removed, so a supplementary character goes whole: for "a" followed
     * by a pair, pos 3 deletes index 2 then index 1, leaving "a". A pos of 0 or less, or null or
     * empty input, returns input unchanged. An out-of-range pos throws inside the try and also
     * returns input unchanged.
     */
    public String remove_char(String input, int pos) {
        try {

            if (input != null && input.length() > 0) {
                StringBuilder sb = new StringBuilder(input);
                if (pos > 0) {
                    sb.deleteCharAt(pos - 1);
                    if (pos > 1 && Character.isSurrogatePair(input.charAt(pos - 2), input.charAt(pos - 1))) sb.deleteCharAt(pos - 2);
                }
                return sb.toString();

            }

        } catch (Exception ignored) {

        }

        return input;

    }

    /**
     * Returns newWordWithHole as a string with letterToAdd inserted at position; position must lie
     * within 0..length, or the insert throws.
     */
    public String addLetter(char letterToAdd, int position, final char[] newWordWithHole) {
        return new StringBuilder(new String(newWordWithHole)).insert(position, letterToAdd).toString();
    }

    /**
     * Wires every button. It reads views bound in Init, so Init must already have run in
     * onCreateView. The style list starts invisible until the keyboard listener makes it visible.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves only non-empty text for which getSavedStyle returns false, then reloads
                // the list so the adapter and the history button see the new entry. Otherwise the
                // tap does nothing and shows no message.
                if (!font_text_input.isEmpty() && !databaseSaveFont.getSavedStyle(font_text_input)) {
                    databaseSaveFont.insertFonts(font_text_input);
                    list_save_font = databaseSaveFont.getSaveFont();
                    saved_font_adapter.update_list(list_save_font);

                    Toast.makeText(getContext(), "Successfully saved.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // trim makes whitespace-only text count as empty. The copied text is the field
                // content, which the watcher keeps equal to font_text_input.
                if (edtType.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "Empty things never copied", Toast.LENGTH_SHORT).show();
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(edtType.getText().toString(), edtType.getText().toString());
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show();

                }
            }
        });


        txtNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edtType.getText().toString().equals("")) {
                    Toast.makeText(activity, "There is no content.", Toast.LENGTH_SHORT).show();
                } else {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.clear_dialog);
                    // Transparent window background, so only the clear_dialog layout's own
                    // background shows.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView yesView = (TextView) dialog.findViewById(R.id.yes);
                    TextView noView = (TextView) dialog.findViewById(R.id.no);

                    yesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // font_text_input is cleared before setText, so the watcher treats the
                            // emptying as one backspace on an empty string and writes back an
                            // empty field. Setting the field first would delete one char from the
                            // old text and restore the rest.
                            font_text_input = "";
                            edtType.setText(font_text_input);
                            dialog.dismiss();
                        }
                    });

                    noView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Shows the style list and hides the keyboard; the flip animator is reloaded on each tap
        // and bound to the tapped icon.
        imgList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgList);
                set.start();
                change_selected_image(0);
                if (getActivity() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                }
            }
        });


        // Typing mode: the style list stays visible and the keyboard is shown.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgEdit);
                set.start();
                change_selected_image(1);

                if (getActivity() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
                }

            }
        });


        // Opens the emoji screen for a result, and premium users go straight there. For other
        // users an emoji_view event is logged; when they are online and get_intertial_add returns
        // true, the tap stops here with load_Ad_type 0, and aap_interstial later opens the screen.
        // In every other case the keyboard is hidden and the screen opens at once. Mode 2 is only
        // recorded.
        imgEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgEmoji);
                set.start();


                Intent intent;

                if (!utils.premium(activity)) {

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


                    mFirebaseAnalytics.logEvent("emoji_view", null);

                    if (mApp.isOnline()) {
                        if (mApp.get_intertial_add(compose.this)) {
                            load_Ad_type = 0;
                            return;
                        }

                        if (getActivity() == null) {
                            return;
                        }

                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                        intent = new Intent(activity, emoji_Activity.class);

                    } else {

                        if (getActivity() == null) {
                            return;
                        }

                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                        intent = new Intent(activity, emoji_Activity.class);
                    }

                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);

                    intent = new Intent(activity, emoji_Activity.class);
                }

                startActivityForResult(intent, request_code);
                change_selected_image(2);
            }
        });
        // Shows the saved list only when it has entries; an empty list gives a toast, and the mode
        // stays as it was.
        imgHistory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgHistory);
                set.start();

                if (list_save_font.size() > 0) {

                    change_selected_image(3);

                    if (getActivity() != null) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);
                    }
                } else {
                    Toast.makeText(getContext(), "Recent list is Empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Shares the field text plus a fixed trailing line through a chooser. For a non-premium
        // user who is online, a true from get_intertial_add defers the share with load_Ad_type 1
        // and returns before mode 4 is recorded; aap_interstial then records the mode and shares.
        // In every other case the share starts at once.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getContext() != null) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


                    mFirebaseAnalytics.logEvent("share_button", null);
                }

                set = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.flip);
                set.setTarget(imgShare);
                set.start();

                Intent sharingIntent;


                if (!utils.premium(activity)) {

                    if (mApp.isOnline() && mApp.get_intertial_add(compose.this)) {
                        load_Ad_type = 1;
                        return;
                    } else {

                        sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, edtType.getText().toString() + " \n\nhttp://link.example/app");
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));

                    }

                } else {
                    sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, edtType.getText().toString() + " \n\nhttp://link.example/app");
                    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                }
                change_selected_image(4);
            }
        });

        lvFont.setVisibility(View.INVISIBLE);


    }

    /**
     * Selects which deferred action aap_interstial resumes: 0 opens the emoji screen and 1 shares.
     * Defaults to 0.
     */
    private int load_Ad_type;


    private InterstitialAd mInterstitialAd;


    /**
     * Application object cast in Init; used for isOnline and get_intertial_add.
     */
    private App mApp;

    /**
     * Resumes the action that was deferred when get_intertial_add returned true, chosen by
     * load_Ad_type. Value 0 hides the keyboard and opens the emoji screen for a result; value 1
     * records mode 4 and starts the share chooser. Other values do nothing.
     */
    @Override
    public void aap_interstial() {
        if (load_Ad_type == 0) {
            if (getActivity() == null) {
                return;
            }
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtType.getWindowToken(), 0);

            Intent intentmessage = new Intent(activity, emoji_Activity.class);
            startActivityForResult(intentmessage, request_code);
            change_selected_image(2);
        } else if (load_Ad_type == 1) {

            change_selected_image(4);

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, edtType.getText().toString() + " \n\nhttp://link.example/app");
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
        }


    }

    /**
     * Merges the emoji screen's MESSAGE into font_text_input with the watcher detached, so writing
     * the field is not read as typing and converted again. Type 0 appends the message. Any other
     * Type with TEXT in the message strips every square bracket and puts the current text where
     * TEXT was: current "hi" and message "<<[TEXT]>>" give "<<hi>>". Without TEXT, the message is
     * appended. The cursor then moves to the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == request_code && data != null) {
            edtType.removeTextChangedListener(watcher);
            String results = data.getStringExtra("MESSAGE");
            int templetes = data.getIntExtra("Type", 0);

            if (templetes == 0) {

                font_text_input = font_text_input + results;

            } else {
                if (results.toLowerCase().contains("TEXT".toLowerCase())) {
                    font_text_input = results.replace("[", "").replace("]", "").replace("TEXT", font_text_input);
                } else {

                    font_text_input = font_text_input + results;
                }
            }
            edtType.setText(font_text_input);
            edtType.setSelection(edtType.getText().length());

            edtType.addTextChangedListener(watcher);

        }
    }


    /**
     * Called with the chosen style index, which is stored and passed to the helper; text already
     * typed is left as it is. For indexes 124 through 136, an empty field also resets
     * font_text_input to empty. The keyboard is then requested.
     */
    @Override
    public void font_position(int pos, String font_text) {

        font_pos = pos;
        databaseHelper.selected_font_array(pos);

        if (pos == 124 || pos == 125 || pos == 126 || pos == 127 || pos == 128 || pos == 129 || pos == 130 || pos == 131 || pos == 132 || pos == 133 || pos == 134 || pos == 135 || pos == 136) {

            if (edtType.getText().toString().equals("")) {
                font_text_input = "";
                edtType.setText(font_text_input);
            }
        }
        if (getActivity() != null) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtType, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Selection start captured in beforeTextChanged. The watcher's three callbacks share it as the
     * index where the edit began, in both the field and font_text_input.
     */
    private int cursor_position = 0;

    /**
     * No action for this callback.
     */
    @Override
    public void font_position_insta(int pos, String font_text) {

    }

    /**
     * Appends a saved text to the end of font_text_input, whatever the cursor position. The field
     * is rewritten with the watcher detached so the text is not converted again, and the cursor
     * moves to the end.
     */
    @Override
    public void get_saved_font(String font_text) {
        font_text_input = font_text_input + font_text;
        edtType.removeTextChangedListener(watcher);
        edtType.setText(font_text_input);
        edtType.setSelection(edtType.getText().length());
        edtType.addTextChangedListener(watcher);
    }

    /**
     * Deletes the saved entry keyed by pos as a decimal string, then reloads the list so the
     * adapter and the history button's empty check match the database.
     */
    @Override
    public void saved_delete(int pos) {
        databaseSaveFont.deleteFont(String.valueOf(pos));
        list_save_font = databaseSaveFont.getSaveFont();
        saved_font_adapter.update_list(list_save_font);
    }
}
