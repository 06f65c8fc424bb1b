/*
 * Robolectric tests for the dashboard's Compose tab, driven through real views and the recent-list
 * database. setUp builds the dashboard, and openCompose selects tab 1, accepts the first-run alert
 * if it shows and returns the compose fragment's view. Every click is followed by a three-second
 * looper idle so delayed work such as the interstitial step before sharing has run. The static
 * helpers are shared, and BioComposerTest reuses backspace.
 */
package com.rennerel.instagramfontt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Database.DatabaseSaveFont;
import com.rennerel.instagramfontt.Database.UtilSaveFont;
import com.rennerel.instagramfontt.Fragment.compose;
import com.rennerel.instagramfontt.Utils.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Compose page as a user runs it: dashboard, Compose tab, real views. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    dashboard a;
    View page;
    EditText edt;

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts dashboard, selects the Compose tab and accepts the first-run note. */
    static View openCompose(dashboard a) {
        // Tab 1 is Compose; the idle first lets the dashboard finish its start-up work.
        idle();
        ((SmartTabLayout) a.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        idle();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        // The note is accepted only when it exists and is still showing.
        if (note != null && note.isShowing()) note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The page is found by fragment type because the pager creates the fragments; null means
        // no compose fragment was attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof compose) return f.getView();
        return null;
    }

    /**
     * One commit per char, as a keyboard sends it, so every letter is styled on arrival.
     */
    static void type(EditText e, String text) {
        for (char c : text.toCharArray()) e.onCreateInputConnection(new EditorInfo()).commitText(String.valueOf(c), 1);
    }

    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void backspace(EditText e) {
        // Only a key-down is sent, since EditText handles delete on key down.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    void click(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(dashboard.class).setup().get();
        page = openCompose(a);
        edt = page.findViewById(R.id.edtType);
    }

    @Test
    public void typedTextTakesThePickedStyle() {
        RecyclerView fonts = page.findViewById(R.id.lvFont);
        assertNotNull("keyboard report gives the font list its adapter", fonts.getAdapter());
        type(edt, "Hi");
        assertEquals("𝐇𝐢", edt.getText().toString());
        // Row 1 changes the style only for letters typed after the pick; "Hi" keeps its style.
        row(fonts, 1).performClick();
        type(edt, "a");
        assertEquals("𝐇𝐢𝑎", edt.getText().toString());
    }

    @Test
    public void saveOnceThenRecentListPickAndDelete() {
        RecyclerView recent = page.findViewById(R.id.lvSaveList);
        click(R.id.imgHistory);
        // On empty text, history only toasts and save stores nothing.
        assertEquals("Recent list is Empty!", ShadowToast.getTextOfLatestToast());
        click(R.id.txtSave);
        assertEquals(0, new DatabaseSaveFont(a).getSaveFont().size());
        type(edt, "ok");
        click(R.id.txtSave);
        // Saving the same text twice keeps a single row.
        click(R.id.txtSave);
        assertEquals("Successfully saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseSaveFont(a).getSaveFont().size());

        click(R.id.imgHistory);
        assertEquals(View.VISIBLE, recent.getVisibility());
        // The recent list takes the font list's place while shown.
        assertEquals(View.GONE, page.findViewById(R.id.lvFont).getVisibility());
        row(recent, 0).findViewById(R.id.txtName).performClick();
        // Picking an entry adds it after the current text, "ok" plus "ok".
        assertEquals("𝐨𝐤𝐨𝐤", edt.getText().toString());
        row(recent, 0).findViewById(R.id.trash).performClick();
        assertEquals(0, new DatabaseSaveFont(a).getSaveFont().size());
    }

    @Test
    public void copyPutsTextOnClipboardAndRefusesEmpty() {
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.txtCopy);
        // Empty text gives a toast and puts no clip on the clipboard.
        assertEquals("Empty things never copied", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());
        type(edt, "Yo");
        click(R.id.txtCopy);
        assertEquals("𝐘𝐨", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAsksAndClearsOnlyOnYes() {
        click(R.id.txtNew);
        assertEquals("There is no content.", ShadowToast.getTextOfLatestToast());
        // No content gives only a toast; the confirmation is not shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(edt, "ab");
        click(R.id.txtNew);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertEquals("𝐚𝐛", edt.getText().toString());
        click(R.id.txtNew);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("", edt.getText().toString());
        type(edt, "c");
        assertEquals("𝐜", edt.getText().toString());
    }

    @Test
    public void shareOpensChooserWithTextAfterTheAd() {
        type(edt, "hey");
        page.findViewById(R.id.imgShare).performClick();
        // peek does not consume the intent, so the chooser can still be taken after the idle.
        assertNull("waits for the interstitial to close", shadowOf(a).peekNextStartedActivity());
        idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // startsWith allows text added after the styled words.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("𝐡𝐞𝐲"));
    }

    @Test
    public void backspaceRemovesTheWholeLetter() {
        type(edt, "ab");
        // Had backspace removed only half of the two-char 𝐛, "c" would follow a broken char; 𝐚𝐜
        // shows the whole letter went.
        backspace(edt);
        type(edt, "c");
        assertEquals("𝐚𝐜", edt.getText().toString());
    }

    @Test
    public void typingAndDeletingInsideTheTextKeepLettersWhole() {
        type(edt, "Hey");
        edt.setSelection(2);
        type(edt, "ab");
        assertEquals("𝐇𝐚𝐛𝐞𝐲", edt.getText().toString());
        // Cursor 6 is after 𝐇𝐚𝐛, three letters of two chars each.
        assertEquals(6, edt.getSelectionStart());
        backspace(edt);
        type(edt, "c");
        assertEquals("𝐇𝐚𝐜𝐞𝐲", edt.getText().toString());
    }

    @Test
    public void templateTakesTheTextAsTypedAndDropsOnlyItsOwnBrackets() {
        // "[TEXT]" is the slot for the user's text; receiveResult returns this intent as the
        // result of the activity imgEmoji started.
        Intent template = new Intent().putExtra("MESSAGE", "꧁[TEXT]꧂").putExtra("Type", 1);
        type(edt, "pay $5");
        click(R.id.imgEmoji);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, template);
        // The text goes in as typed, "$" and space kept, letters and digits styled, and only the
        // template's own "[TEXT]" replaced; typing goes on after the template.
        assertEquals("꧁𝐩𝐚𝐲 $𝟓꧂", edt.getText().toString());
        type(edt, "!");
        assertEquals("꧁𝐩𝐚𝐲 $𝟓꧂!", edt.getText().toString());
        click(R.id.txtNew);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        type(edt, "a[1]");
        click(R.id.imgEmoji);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, template);
        // Brackets typed by the user stay, so "a[1]" is not taken for the slot.
        assertEquals("꧁𝐚[𝟏]꧂", edt.getText().toString());
    }

    @Test
    public void wordOrEmojiCommittedAtOnceIsKeptWhole() {
        edt.onCreateInputConnection(new EditorInfo()).commitText("Hi😀", 1);
        assertEquals("𝐇𝐢😀", edt.getText().toString());
        assertEquals(6, edt.getSelectionStart());
    }

    @Test
    public void shareWithNoAdReadySharesAtOnce() {
        type(edt, "hey");
        page.findViewById(R.id.imgShare).performClick();
        // The second click finds no ad ready and starts the chooser without waiting for the
        // looper.
        page.findViewById(R.id.imgShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void previewAdAskedWhileNoneIsReadyLeavesTheNextAdsCallback() {
        type(edt, "hey");
        page.findViewById(R.id.imgShare).performClick();
        // Asking App for a preview interstitial while the share waits returns false, and the share
        // still completes after the idle, so the pending callback was kept.
        assertFalse(((App) a.getApplication()).get_intertial_preview_ada(1));
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void upgradeStartsTheRecentTableAnew() {
        DatabaseSaveFont db = new DatabaseSaveFont(RuntimeEnvironment.getApplication());
        db.insertFonts("old");
        db.close();
        // A raised static version makes the next open run the upgrade, which must drop the old
        // row; finally restores 1 for other tests.
        UtilSaveFont.DATABASE_VERSION = 2;
        try {
            assertEquals(0, new DatabaseSaveFont(RuntimeEnvironment.getApplication()).getSaveFont().size());
        } finally {
            UtilSaveFont.DATABASE_VERSION = 1;
        }
    }
}
