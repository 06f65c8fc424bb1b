/*
 * Drives the home activity under Robolectric and checks which home controls show, what each click
 * starts or switches to, and how the pager and dialogs respond. Before launch, the premium flag
 * and rate_api value are seeded into shared preferences. Every test goes through start, which
 * writes those values, builds the activity through its whole lifecycle and drains the main looper
 * so posted work has run before any assertion. The helpers fetch the pager, assert that a view is
 * on screen, and pop the next started activity as a class name or action. The last test also runs
 * the local stub server so the banner fills before layout is measured.
 */
package com.rennerel.instagramfontt;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.rennerel.instagramfontt.Activity.Insta_bio;
import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Activity.pro_activity;
import com.rennerel.instagramfontt.Fragment.SettingsFragment;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The values are written before the activity is built because setup runs the lifecycle through
     * resume, and the visibility checks below depend on them. Idling afterwards runs anything the
     * activity posted to the main looper during that lifecycle.
     */
    private dashboard start(boolean premium, int rate_api) {
        utils.sharedPreferences_editer(RuntimeEnvironment.getApplication()).putBoolean("premium", premium).putInt("rate_api", rate_api).apply();
        // A launcher intent makes the activity start as it would from the device's home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        dashboard a = Robolectric.buildActivity(dashboard.class, launcher).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static ViewPager pager(dashboard a) {
        return a.findViewById(R.id.viewpager);
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so this helper doubles
     * as a visibility assertion and hands the view back for clicking.
     */
    private static View shown(dashboard a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown());
        return v;
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call sees the next start
     * in order. Explicit intents reduce to the target class name and implicit ones, such as the
     * accessibility settings intent, to their action.
     */
    private static String started(dashboard a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    @Test
    public void start_showsHomeAmongFourPages() {
        dashboard a = start(false, 0);
        ViewPager p = pager(a);
        // There are four pages, Settings sits at index 3 and the activity opens on index 0.
        assertEquals(4, p.getAdapter().getCount());
        assertEquals("Settings", p.getAdapter().getPageTitle(3));
        assertEquals(0, p.getCurrentItem());
        shown(a, R.id.insta_bio_bv);
        // With premium false and rate_api 0, both the gift button and the animation view stay
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.gift_ib).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.animationView).getVisibility());
    }

    @Test
    public void home_buttonsOfNewUser() {
        dashboard a = start(false, 0);
        View fonts = shown(a, R.id.font_bv);
        assertEquals(View.GONE, a.findViewById(R.id.setting_bv).getVisibility());
        shown(a, R.id.insta_bio_bv).performClick();
        assertEquals(Insta_bio.class.getName(), started(a));
        // Each click is checked right after it happens, because started pops one intent per call.
        shown(a, R.id.pro_bv).performClick();
        assertEquals(pro_activity.class.getName(), started(a));
        fonts.performClick();
        // Fonts switches the pager to page 1 instead of starting an activity.
        assertEquals(1, pager(a).getCurrentItem());
    }

    @Test
    public void home_giftPopupShowsNativeAd() {
        // Compared with the new-user test, rate_api 1 here is what makes the gift button appear.
        dashboard a = start(false, 1);
        assertEquals(View.GONE, a.findViewById(R.id.animationView).getVisibility());
        shown(a, R.id.gift_ib).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(View.VISIBLE, d.findViewById(R.id.lay_view).getVisibility());
        d.findViewById(R.id.close_button).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void home_premiumUser_accessibilityPopupAndSettings() {
        dashboard a = start(true, 1);
        assertEquals(View.GONE, a.findViewById(R.id.gift_ib).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pro_bv).getVisibility());
        View settings = shown(a, R.id.setting_bv);
        // The popup is opened twice, once for each button, because each button both dismisses it
        // and opens accessibility settings.
        for (int button : new int[]{R.id.ok_button, R.id.acces_button}) {
            shown(a, R.id.animationView).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started(a));
        }
        settings.performClick();
        assertEquals(3, pager(a).getCurrentItem());
        // The settings fragment must be resumed, not just created, once page 3 is current.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingsFragment && f.isResumed()));
    }

    @Test
    public void networkBroadcast_reachesAppAndHome() {
        dashboard a = start(false, 1);
        View gift = shown(a, R.id.gift_ib);
        shown(a, R.id.gift_tv);
        // A null active network makes the shadow report no connection. The log is cleared so the
        // first entry under the tag comes from this broadcast.
        shadowOf((ConnectivityManager) a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowLog.clear();
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to registered receivers before the visibility checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals("the gift's word goes with it", View.GONE, a.findViewById(R.id.gift_tv).getVisibility());
        assertEquals("networkUnavailable: ", ShadowLog.getLogsForTag("internet_check").get(0).msg);
    }

    @Test
    public void home_everyButtonReachableWithTheBannerOnTheDefaultScreen() throws Exception {
        // The server starts before the activity so the banner request reaches it. The finally
        // block shuts it down even when an assertion fails, which frees the fixed port for later
        // tests.
        MockWebServer server = LocalServer.start();
        try {
            dashboard a = start(false, 0);
            assertTrue(MarketingTest.until(() -> ((ViewGroup) a.findViewById(R.id.banner_Add)).getChildCount() > 0));
            for (int id : new int[]{R.id.insta_bio_bv, R.id.font_bv, R.id.pro_bv}) {
                View b = a.findViewById(id);
                // With immediate set to true, parents scroll the button into view at once. The
                // check then requires the button's full height to be visible, so a banner that
                // covers the buttons or pushes them out of reach fails it.
                b.requestRectangleOnScreen(new Rect(0, 0, b.getWidth(), b.getHeight()), true);
                Rect seen = new Rect();
                assertTrue(b.getGlobalVisibleRect(seen));
                assertEquals(b.getHeight(), seen.height());
            }
        } finally {
            server.shutdown();
        }
    }
}
