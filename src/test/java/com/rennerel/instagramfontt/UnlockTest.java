/*
 * Robolectric tests of the ways a locked style gets unlocked: watching an ad, sharing to a named
 * app, inviting friends three times, and rating. setUp builds a new dashboard, its compose font
 * list and a DatabaseHelper for every test. lock reads the stored flag, Y while locked and N once
 * unlocked, so each test checks both the views and storage. idle, openCompose and row come from
 * ComposeTest.
 */
package com.rennerel.instagramfontt;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.rennerel.instagramfontt.ComposeTest.idle;
import static com.rennerel.instagramfontt.ComposeTest.openCompose;
import static com.rennerel.instagramfontt.ComposeTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking a locked style from Compose's font list. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    dashboard a;
    RecyclerView fonts;
    DatabaseHelper db;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(dashboard.class).setup().get();
        fonts = openCompose(a).findViewById(R.id.lvFont);
        db = new DatabaseHelper(a);
    }

    Dialog tap(int id) {
        // Taps the row, idles until the dialog shows, and returns the newest dialog.
        row(fonts, id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    String lock(int id) {
        return db.lock_type(id);
    }

    @Test
    public void watchingTheAdUnlocksForGood() {
        Dialog d = tap(33);
        assertEquals("Watch Ad & Unlock ÃČČẸŇŤŜ", ((TextView) d.findViewById(R.id.text)).getText().toString());
        d.findViewById(R.id.btnUnlock).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("ÃČČẸŇŤŜ unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(fonts, 33).findViewById(R.id.lock_iv).getVisibility());
        // The check mark appears on the unlocked row 33 even though it is not the selected row.
        assertEquals("the unlocked row is marked, not the selected one", View.VISIBLE, row(fonts, 33).findViewById(R.id.check_iv).getVisibility());

        // Rebuilding the dashboard proves the unlock was stored, while row 45, never unlocked,
        // keeps its lock.
        a.finish();
        a = Robolectric.buildActivity(dashboard.class).setup().get();
        fonts = openCompose(a).findViewById(R.id.lvFont);
        assertEquals(View.GONE, row(fonts, 33).findViewById(R.id.lock_iv).getVisibility());
        assertEquals(View.VISIBLE, row(fonts, 45).findViewById(R.id.lock_iv).getVisibility());
    }

    @Test
    public void noMoreAdsAfterTenInASession() {
        ((App) RuntimeEnvironment.getApplication()).setAdd_count(10);
        Dialog d = tap(45);
        assertEquals(a.getString(R.string.maximum_limit), ((TextView) d.findViewById(R.id.text)).getText().toString());
        d.findViewById(R.id.btnUnlock).performClick();
        idle();
        assertEquals("Y", lock(45));
    }

    @Test
    public void shareWayUnlocksWhenTheAppIsThere() {
        Dialog d = tap(7);
        assertEquals("Share on Whatsapp", ((TextView) d.findViewById(R.id.share)).getText().toString());
        d.findViewById(R.id.share).performClick();
        idle();
        // The started activity is a chooser whose inner send intent names the target app's
        // package. Sharing unlocks style 7 at once and marks its row.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("N", lock(7));
        assertEquals(View.VISIBLE, row(fonts, 7).findViewById(R.id.check_iv).getVisibility());

        // Style 16's share target cannot be reached here, so the app toasts App not found and the
        // style stays locked.
        tap(16).findViewById(R.id.share).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("App not found"));
        assertEquals("Y", lock(16));
    }

    @Test
    public void inviteUnlocksOnTheThirdShare() {
        for (int i = 0; i < 3; i++) {
            assertEquals("Y", lock(54));
            Dialog d = tap(54);
            // The button counts the shares made so far: 0/3, 1/3, then 2/3. Each press opens a
            // chooser, and the style unlocks only after the third.
            assertEquals("Invite Friends " + i + "/3", ((TextView) d.findViewById(R.id.btnUnlock)).getText().toString());
            d.findViewById(R.id.btnUnlock).performClick();
            idle();
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        }
        assertEquals("N", lock(54));
    }

    @Test
    public void ratingUnlockOnlyWhenRateApiIsOne() {
        View locked = row(fonts, 11);
        // With rate_api 0 the rating way is off. Styles 11, 20 and 53 offer Watch Ad instead, with
        // no rating popup, and for 53 the same holds from the preview list.
        utils.sharedPreferences_editer(a).putInt("rate_api", 0).commit();
        locked.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Watch Ad", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ShadowDialog.getLatestDialog().dismiss();
        for (int id : new int[]{20, 53}) {
            row(fonts, id).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Watch Ad", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        row(a.findViewById(R.id.rvList), 53).findViewById(R.id.txtName).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Watch Ad", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        locked = row(fonts, 20);
        // With rate_api 1, tapping a rating style opens the rating popup. Even pressing maybe
        // later closes it and unlocks 11, 20 and 53 together.
        utils.sharedPreferences_editer(a).putInt("rate_api", 1).commit();
        locked.performClick();
        PopupWindow rate = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rate.isShowing());
        rate.getContentView().findViewById(R.id.may_be_later_tv).performClick();
        assertFalse(rate.isShowing());
        assertEquals("NNN", lock(11) + lock(20) + lock(53));
    }

    @Test
    public void previewInstagramShareUnlocksForGood() {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView preview = a.findViewById(R.id.rvList);
        row(preview, 25).findViewById(R.id.txtName).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Share on Instagram", ((TextView) d.findViewById(R.id.share)).getText().toString());
        d.findViewById(R.id.share).performClick();
        idle();
        assertEquals("com.instagram.android", shadowOf(a).getNextStartedActivity().getPackage());
        assertEquals("N", lock(25));
        assertEquals(View.VISIBLE, row(preview, 25).findViewById(R.id.imgShare).getVisibility());
    }
}
