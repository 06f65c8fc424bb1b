/*
 * Robolectric tests of the preview page, which lists the typed text once per style. The helpers
 * share state: open builds a new dashboard and stores it in a, and stores the preview fragment's
 * view in page, and clip, assertRows and the tests read those fields. So open must run first, and
 * each later open replaces them. row forces a layout tall enough that every row exists as a child
 * view.
 */
package com.rennerel.instagramfontt;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Adapter.preview_list_adapter;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Fragment.compose;
import com.rennerel.instagramfontt.Fragment.previewFragment;
import com.rennerel.instagramfontt.Utils.App;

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

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private dashboard a;
    private View page;

    private RecyclerView open() {
        a = Robolectric.buildActivity(dashboard.class).setup().get();
        page = page(2, previewFragment.class);
        return page.findViewById(R.id.rvList);
    }

    private View page(int index, Class<?> type) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Idling runs the pending fragment work, so the fragment for the new page has a view
        // before the search below.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static View row(RecyclerView rv, int i) {
        // Lays the list out again when a layout is pending, such as after the text changed, or
        // when the list is shorter than 200000 pixels. A 1080 by 200000 frame leaves room for
        // every row, which is what reading child i as row i relies on.
        if (rv.isLayoutRequested() || rv.getHeight() < 200000) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 200000);
        }
        return rv.getChildAt(i);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txtName)).getText().toString();
    }

    private CharSequence clip() {
        ClipData c = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return c == null ? null : c.getItemAt(0).getText();
    }

    private static void click(int id) {
        // Idles after the click so that the dismissal and anything the click posted have run
        // before the caller asserts.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void assertRows(RecyclerView rv, String typed) {
        DatabaseHelper fonts = new DatabaseHelper(a);
        row(rv, 0);
        assertEquals(143, rv.getChildCount());
        // Row i must equal the text from get_input_text for style i and the same input, so all 143
        // styles appear in database order.
        for (int i = 0; i < 143; i++) assertEquals(fonts.get_input_text(i, typed), text(rv.getChildAt(i)));
    }

    @Test
    public void showsTextInEveryStyle_copiesSavesAndShares() {
        RecyclerView rv = open();
        assertEquals(View.VISIBLE, rv.getVisibility());
        // With nothing typed, the first row shows the default text in the first style, and
        // assertRows pins that default to Cool Fonts.
        assertEquals("\uD835\uDC02\uD835\uDC28\uD835\uDC28\uD835\uDC25 \uD835\uDC05\uD835\uDC28\uD835\uDC27\uD835\uDC2D\uD835\uDC2C", text(row(rv, 0)));
        assertRows(rv, "Cool Fonts");
        ((EditText) page.findViewById(R.id.edtPreviewText)).setText("Hi 2");
        assertRows(rv, "Hi 2");

        String first = text(row(rv, 0));
        row(rv, 0).findViewById(R.id.txtName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        // Copy waits for an interstitial, so right after the click the clipboard is still empty.
        // Only after one second of main-looper time does the text land there, followed by a
        // confirmation dialog.
        assertNull("copied before the interstitial", clip());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first, clip().toString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        click(R.id.Ok_tv);
        assertFalse(done.isShowing());

        String second = text(row(rv, 1));
        row(rv, 1).findViewById(R.id.txtName).performClick();
        // Saving is checked from the compose page: its history list must show the saved text as
        // the first entry.
        click(R.id.save);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View composePage = page(1, compose.class);
        composePage.findViewById(R.id.imgHistory).performClick();
        RecyclerView recent = composePage.findViewById(R.id.lvSaveList);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(second, text(row(recent, 0)));

        row(rv, 2).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text only has to start with the row's styled
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(row(rv, 2))));
    }

    @Test
    public void premiumCopiesAtOnce() {
        RecyclerView rv = open();
        // The premium flag is written after the page is built, so the copy path must read it at
        // click time. With the flag set, the text reaches the clipboard without any looper idle.
        a.getSharedPreferences(App.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        row(rv, 3).findViewById(R.id.txtName).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        assertEquals(text(row(rv, 3)), clip().toString());
    }

    @Test
    public void lockedRowOpensUnlockDialog_watchingAdUnlocksItForGood() {
        RecyclerView rv = open();
        View locked = row(rv, 33);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.imgShare).getVisibility());

        row(rv, 45).findViewById(R.id.txtName).performClick();
        assertEquals("Watch Ad & Unlock Short Slash", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        click(R.id.close_button);

        row(rv, 33).findViewById(R.id.imgLock).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("Watch Ad & Unlock Accents", ((TextView) unlock.findViewById(R.id.text)).getText().toString());
        click(R.id.btnUnlock);
        assertFalse(unlock.isShowing());
        assertEquals("Accents unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(rv, 33).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 33).findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 45).findViewById(R.id.imgLock).getVisibility());

        // A new dashboard shows that the unlock was stored and not only kept in the view: row 33
        // stays unlocked and now opens the copy dialog.
        rv = open();
        assertEquals(View.GONE, row(rv, 33).findViewById(R.id.imgLock).getVisibility());
        row(rv, 33).findViewById(R.id.txtName).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.copy));
    }

    @Test
    public void clearEmptiesFieldAndHidesList_typingShowsItAgain() {
        RecyclerView rv = open();
        EditText field = page.findViewById(R.id.edtPreviewText);
        // Clearing the text hides the list rather than showing rows of empty text, and any new
        // text shows the list again.
        page.findViewById(R.id.delete_button).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, rv.getVisibility());
        field.setText("a");
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(new DatabaseHelper(a).get_input_text(5, "a"), text(row(rv, 5)));
    }

    @Test
    public void previewListGivesEachStyleTheWholeTextOnEveryRedraw() {
        Context app = RuntimeEnvironment.getApplication();
        preview_list_adapter list = new preview_list_adapter(app, "ab");
        String styled = new DatabaseHelper(app).get_style_input_text("ab", 1);
        // Two draws of one position with no view to reuse must match, so a draw must not change
        // what the next draw starts from.
        assertEquals(styled, text(list.getView(1, null, new ListView(app))));
        assertEquals(styled, text(list.getView(1, null, new ListView(app))));
    }
}
