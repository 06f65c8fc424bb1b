/*
 * Robolectric tests that reach Insta_bio through the dashboard's bio button and check its
 * counters, styling, symbols, favourites, templates, previews and premium differences. Typing goes
 * one char per commit through a fresh InputConnection. Each UI step is followed by a three-second
 * idle of the paused main looper so posted and delayed work runs before assertions. The premium
 * flag is written to shared preferences before the dashboard is built, and each test opens with
 * it.
 */
package com.rennerel.instagramfontt;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennerel.instagramfontt.Activity.Insta_bio;
import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Database.DatabaseSaveinsta;
import com.rennerel.instagramfontt.Database.UtilSaveInsta;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Bio composer as a user runs it: Home's bio button, real views, real databases. */
@RunWith(RobolectricTestRunner.class)
public class BioComposerTest {
    /**
     * Colour the counters take once their remaining value drops below zero.
     */
    static final int RED = Color.parseColor("#ff4ca1");
    Insta_bio a;
    EditText edt;

    /**
     * Advances the paused main looper by 3 s, running everything posted or delayed within that
     * window.
     */
    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * scrollToPosition alone does not bind the holder; the idle lets layout run, or
     * findViewHolderForAdapterPosition would return null for rows off screen.
     */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    void open(boolean premium) {
        utils.sharedPreferences_editer(RuntimeEnvironment.getApplication()).putBoolean("premium", premium).apply();
        dashboard d = Robolectric.buildActivity(dashboard.class).setup().get();
        idle();
        d.findViewById(R.id.insta_bio_bv).performClick();
        // The composer is built from the intent the bio button started, so it gets the extras
        // dashboard put into it.
        a = Robolectric.buildActivity(Insta_bio.class, shadowOf(d).getNextStartedActivity()).setup().get();
        idle();
        edt = a.findViewById(R.id.edtType);
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    void type(String s) {
        // One commit per char, as a keyboard sends it, so the composer styles every letter on
        // arrival.
        for (char c : s.toCharArray()) edt.onCreateInputConnection(new EditorInfo()).commitText(String.valueOf(c), 1);
    }

    String text() {
        return "" + edt.getText();
    }

    TextView tv(int id) {
        return a.findViewById(id);
    }

    /**
     * Characters, lines, hashtags and total remaining, in that order; an empty composer reads "150
     * 9 L 30 # 2200".
     */
    String counters() {
        return tv(R.id.txtSave).getText() + " " + tv(R.id.linecount_tv).getText() + " " + tv(R.id.hastagcount_tv).getText() + " " + tv(R.id.total_text_tv).getText();
    }

    String[] bio() {
        return a.getResources().getStringArray(R.array.bio_array);
    }

    static String shown(Dialog d) {
        return ((TextView) d.findViewById(R.id.popup_text)).getText() + "";
    }

    String clip() {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText() + "";
    }

    @Test
    public void homeBioButtonOpensComposerThatTypesInPickedStyleAndCounts() {
        open(false);
        assertEquals("150 9 L 30 # 2200", counters());
        // Row 1 selects a style other than the default, and later letters are typed in it.
        row(a.findViewById(R.id.lvFont), 1).performClick();
        type("Hi #a");
        assertEquals("𝐻𝑖 #𝑎", text());
        // Each styled letter takes two chars, so "Hi #a" costs 2+2+1+1+2 = 8: 150 becomes 142,
        // 2200 becomes 2192, and the single "#" takes the hashtag count from 30 to 29.
        assertEquals("142 9 L 29 # 2192", counters());
        a.onBackPressed();
        // Back press starts the dashboard again as well as finishing the composer.
        assertEquals(dashboard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void countersTurnRedBelowZero() {
        open(false);
        // 31 hashtags are one over the limit of 30, so only the hashtag counter turns red;
        // characters, at 150 - 31 = 119, stay black.
        for (int i = 0; i < 31; i++) type("#");
        assertEquals(RED, tv(R.id.hastagcount_tv).getCurrentTextColor());
        assertEquals(Color.BLACK, tv(R.id.txtSave).getCurrentTextColor());
        for (int i = 0; i < 60; i++) type("a");
        // 60 styled letters add 120 chars, giving 31 + 120 = 151. That leaves 150 - 151 = -1
        // characters and 2200 - 151 = 2049 total.
        assertEquals("-1 9 L -1 # 2049", counters());
        assertEquals(RED, tv(R.id.txtSave).getCurrentTextColor());
        click(R.id.imgShare);
        // Eleven blank lines against a budget of 9 leave -2; total is still positive, so it stays
        // black.
        for (int i = 0; i < 11; i++) click(R.id.blank_space_button);
        assertEquals("-2 L", tv(R.id.linecount_tv).getText() + "");
        assertEquals(RED, tv(R.id.linecount_tv).getCurrentTextColor());
        assertEquals(Color.BLACK, tv(R.id.total_text_tv).getCurrentTextColor());
        // The saved text is inserted twelve more times from the favourites list, pushing the whole
        // text past 2200.
        click(R.id.fav_ib);
        click(R.id.imgHistory);
        RecyclerView saved = a.findViewById(R.id.lvSaveList);
        for (int i = 0; i < 12; i++) row(saved, 0).findViewById(R.id.txtName).performClick();
        // Total is 2200 minus the full text length, whatever mix of styles and symbols it holds.
        assertEquals(2200 - text().length() + "", tv(R.id.total_text_tv).getText() + "");
        assertEquals(RED, tv(R.id.total_text_tv).getCurrentTextColor());
    }

    @Test
    public void symbolsTabsInsertSymbolSpaceBlankLineAndDeleteTapOrHold() {
        open(false);
        type("abcdef");
        click(R.id.imgShare);
        assertEquals(View.VISIBLE, a.findViewById(R.id.symbol_lay).getVisibility());
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Free users get 14 tabs with ad pages titled "Ad" at 3 and 10; the premium test expects
        // 12.
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals("Ad", pager.getAdapter().getPageTitle(3));
        assertEquals("Ad", pager.getAdapter().getPageTitle(10));
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.emoji_rv);
        String symbol = ((TextView) grid.getChildAt(0).findViewById(R.id.info_text)).getText() + "";
        grid.getChildAt(0).performClick();
        click(R.id.space_button);
        click(R.id.blank_space_button);
        // Space and blank-line buttons add the whitespace after the symbol; the four delete taps
        // below remove exactly what was added after the letters.
        assertEquals("𝐚𝐛𝐜𝐝𝐞𝐟" + symbol + "  \n", text());
        for (int i = 0; i < 4; i++) click(R.id.delete_button);
        assertEquals("𝐚𝐛𝐜𝐝𝐞𝐟", text());
        // Holding delete 350 ms past the long-press timeout repeats deletion, removing the last
        // three letters.
        touch(MotionEvent.ACTION_DOWN, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 350));
        touch(MotionEvent.ACTION_UP, 1);
        idle();
        assertEquals("𝐚𝐛𝐜", text());
    }

    /**
     * Touches the delete button at (at, at); a negative value lands outside the view.
     */
    void touch(int action, float at) {
        a.findViewById(R.id.delete_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
    }

    @Test
    public void holdingDeleteStopsWhenTheFingerSlidesOffBeforeRelease() {
        open(false);
        type("abcdef");
        touch(MotionEvent.ACTION_DOWN, 1);
        // Holding 250 ms past the long-press timeout removes three letters before the finger
        // moves.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 250));
        // Moving to -1000 leaves the button, so repeat deletion must stop; the idle after release
        // removes nothing more.
        touch(MotionEvent.ACTION_MOVE, -1000);
        touch(MotionEvent.ACTION_UP, -1000);
        idle();
        assertEquals("𝐚𝐛𝐜", text());
        // A plain tap afterwards still deletes exactly one letter, so the hold left no repeat
        // running.
        click(R.id.delete_button);
        assertEquals("𝐚𝐛", text());
    }

    @Test
    public void wordOrEmojiCommittedAtOnceIsKeptWhole() {
        open(false);
        // A multi-char commit is styled letter by letter while the emoji passes unchanged. The
        // cursor ends at 6: two letters of two chars plus the emoji's two-char surrogate pair.
        edt.onCreateInputConnection(new EditorInfo()).commitText("Hi😀", 1);
        assertEquals("𝐇𝐢😀", text());
        assertEquals(6, edt.getSelectionStart());
    }

    @Test
    public void heartSavesOnceHistoryListsPicksDeletesAndSaysWhenEmpty() {
        open(false);
        DatabaseSaveinsta db = new DatabaseSaveinsta(a);
        click(R.id.imgHistory);
        assertEquals("Favorite list is empty! ", ShadowToast.getTextOfLatestToast());
        click(R.id.fav_ib);
        assertEquals(0, db.getSaveFont().size());
        type("ok");
        click(R.id.fav_ib);
        // Two hearts on the same text still leave one row.
        click(R.id.fav_ib);
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getSaveFont().size());
        click(R.id.imgHistory);
        RecyclerView saved = a.findViewById(R.id.lvSaveList);
        assertEquals(View.VISIBLE, saved.getVisibility());
        row(saved, 0).findViewById(R.id.txtName).performClick();
        // Picking a saved entry adds it at the cursor, here the end, so "ok" becomes "okok".
        assertEquals("𝐨𝐤𝐨𝐤", text());
        row(saved, 0).findViewById(R.id.trash).performClick();
        assertEquals(0, db.getSaveFont().size());
        click(R.id.imgHistory);
        assertEquals("Favorite list is empty! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void templatesCopyComposeReplaceOrAddFavouriteAndShare() {
        open(false);
        String[] bio = bio();
        click(R.id.insta_bio_button);
        RecyclerView rv = a.findViewById(R.id.insta_bio_rv);
        assertEquals(25, bio.length);
        // Free users get 5 ad rows of view type 1 among the 25 templates, two of them at positions
        // 5 and 25; premium sees only the 25.
        assertEquals(bio.length + 5, rv.getAdapter().getItemCount());
        assertEquals(1, rv.getAdapter().getItemViewType(5));
        assertEquals(1, rv.getAdapter().getItemViewType(25));
        row(rv, 0).findViewById(R.id.imgcopy).performClick();
        assertEquals(bio[0], clip());
        // Compose on an empty composer inserts the template directly and shows the compose area;
        // the character counter drops by the template length.
        row(rv, 0).findViewById(R.id.imgcompose).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_hide).getVisibility());
        assertEquals(bio[0], text());
        assertEquals(150 - bio[0].length() + "", tv(R.id.txtSave).getText() + "");
        click(R.id.insta_bio_button);
        // With text present, compose asks first: btnPro appends the template and btnUnlock
        // replaces the text.
        row(rv, 1).findViewById(R.id.imgcompose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPro).performClick();
        assertEquals(bio[0] + bio[1], text());
        click(R.id.insta_bio_button);
        row(rv, 2).findViewById(R.id.imgcompose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
        assertEquals(bio[2], text());

        DatabaseSaveinsta db = new DatabaseSaveinsta(a);
        click(R.id.insta_bio_button);
        // The heart toggles: the first tap stores the template as a favourite and the second
        // removes it.
        row(rv, 3).findViewById(R.id.imgfav).performClick();
        assertTrue(db.getSavedStyle(bio[3]));
        row(rv, 3).findViewById(R.id.imgfav).performClick();
        assertFalse(db.getSavedStyle(bio[3]));
        // The chooser's wrapped intent carries text starting with the template; startsWith allows
        // anything appended after it.
        row(rv, 3).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(bio[3]));
    }

    @Test
    public void previewDialogsCopyAndOpenInstagram() {
        open(false);
        click(R.id.imgEmoji);
        assertEquals("There is no content.", ShadowToast.getTextOfLatestToast());
        type("Hi");
        // performClick without idling, so the check below runs before the looper has shown any
        // dialog.
        a.findViewById(R.id.imgEmoji).performClick();
        assertNull("the interstitial comes first", ShadowDialog.getLatestDialog());
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("𝐇𝐢", shown(d));
        // The copy button copies the shown text and opens the profile link in the Instagram
        // package.
        d.findViewById(R.id.Edit_button).performClick();
        assertEquals("𝐇𝐢", clip());
        Intent insta = shadowOf(a).getNextStartedActivity();
        assertEquals("com.instagram.android", insta.getPackage());
        assertEquals("http://instagram.com/_u/", insta.getDataString());

        String[] bio = bio();
        click(R.id.insta_bio_button);
        row(a.findViewById(R.id.insta_bio_rv), 4).findViewById(R.id.imgpreview).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals(bio[4], shown(d));
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo b = new ResolveInfo();
        b.activityInfo = new ActivityInfo();
        b.activityInfo.packageName = b.activityInfo.name = "b";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")), b);
        d.findViewById(R.id.Edit_button).performClick();
        assertEquals(bio[4], clip());
        insta = shadowOf(a).getNextStartedActivity();
        assertNull(insta.getPackage());
        assertEquals("http://instagram.com/", insta.getDataString());
    }

    @Test
    public void premiumUserGetsNoAdTabsNoAdRowsAndPreviewAtOnce() {
        open(true);
        click(R.id.imgShare);
        // Premium drops the two ad tabs (14 to 12) and every ad row, and preview shows at once
        // with no interstitial wait.
        assertEquals(12, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(bio().length, ((RecyclerView) a.findViewById(R.id.insta_bio_rv)).getAdapter().getItemCount());
        type("Hi");
        a.findViewById(R.id.imgEmoji).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newAsksBeforeClearingAndInfoOpensPopup() {
        open(false);
        click(R.id.txtNew);
        assertEquals("There is no content.", ShadowToast.getTextOfLatestToast());
        type("ab");
        click(R.id.txtNew);
        // "no" keeps the text; "yes" below clears it and resets all four counters to their
        // starting values.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals("𝐚𝐛", text());
        click(R.id.txtNew);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("", text());
        assertEquals("150 9 L 30 # 2200", counters());
        type("c");
        assertEquals("𝐜", text());
        click(R.id.info_ib);
        PopupWindow info = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(info.isShowing());
        // Info opens a PopupWindow whose rate text states the 150-character limit.
        assertTrue(((TextView) info.getContentView().findViewById(R.id.font_rate)).getText().toString().contains("150 Characters"));
    }

    @Test
    public void typingAndDeletingInsideTheTextKeepLettersWhole() {
        open(false);
        type("Hey");
        // Offset 2 sits right after 𝐇, whose two chars make one letter, so "ab" lands between 𝐇
        // and 𝐞.
        edt.setSelection(2);
        type("ab");
        assertEquals("𝐇𝐚𝐛𝐞𝐲", text());
        // Backspace removes 𝐛 whole, both chars, so "c" takes its place rather than following half
        // a pair.
        ComposeTest.backspace(edt);
        type("c");
        assertEquals("𝐇𝐚𝐜𝐞𝐲", text());
    }

    @Test
    public void typingAfterATemplateReplaceGoesToTheEnd() {
        open(false);
        type("x");
        click(R.id.insta_bio_button);
        // After a replace, typing goes to the end of the template, and backspace removes only the
        // typed letter.
        row(a.findViewById(R.id.insta_bio_rv), 2).findViewById(R.id.imgcompose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
        type("Z");
        assertEquals(bio()[2] + "𝐙", text());
        ComposeTest.backspace(edt);
        assertEquals(bio()[2], text());
    }

    @Test
    public void eachAdRowShowsItsOwnAd() {
        open(false);
        RecyclerView rv = a.findViewById(R.id.insta_bio_rv);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Binding one ad holder at position 5 hides its loading text, while the unbound holder
        // still shows it; binding one row leaves other ad holders unchanged.
        RecyclerView.ViewHolder first = adapter.createViewHolder(rv, 1), second = adapter.createViewHolder(rv, 1);
        adapter.bindViewHolder(first, 5);
        assertEquals(View.INVISIBLE, first.itemView.findViewById(R.id.load_tv).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.load_tv).getVisibility());
    }

    @Test
    public void upgradeStartsTheFavouritesTableAnew() {
        DatabaseSaveinsta db = new DatabaseSaveinsta(RuntimeEnvironment.getApplication());
        db.insertFonts("old");
        db.close();
        // Raising the static version makes the next helper run its upgrade, which must drop the
        // old row. finally restores 1 so other tests do not see version 2.
        UtilSaveInsta.DATABASE_VERSION = 2;
        try {
            assertEquals(0, new DatabaseSaveinsta(RuntimeEnvironment.getApplication()).getSaveFont().size());
        } finally {
            UtilSaveInsta.DATABASE_VERSION = 1;
        }
    }
}
