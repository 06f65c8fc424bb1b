/*
 * Robolectric tests of the settings page's list of installed apps and of the app_list preference
 * that holds the ticked packages. install registers fake launchable apps before the dashboard is
 * built, open switches the pager and returns the list, and box reads a row's check box. Each test
 * leaves the page and comes back, then checks that the choices survived, including one whose row
 * was never drawn.
 */
package com.rennerel.instagramfontt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Fragment.SettingsFragment;
import com.rennerel.instagramfontt.Utils.SmoothCheckBox;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static void install(int count) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // App i gets package com.app0, com.app1 and so on, with label App 0, App 1 and so on, plus
        // a launcher ResolveInfo so that queries for launchable activities find it.
        for (int i = 0; i < count; i++) {
            ApplicationInfo ai = new ApplicationInfo();
            ai.packageName = "com.app" + i;
            PackageInfo pi = new PackageInfo();
            pi.packageName = ai.packageName;
            pi.applicationInfo = ai;
            shadowOf(pm).installPackage(pi);
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = ai.packageName;
            ri.activityInfo.name = ai.packageName + ".Main";
            ri.activityInfo.applicationInfo = ai;
            ri.nonLocalizedLabel = "App " + i;
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
    }

    static RecyclerView open(dashboard a, int page) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Idles so the page's fragment exists. Returns null while no settings fragment has a view.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof SettingsFragment && f.getView() != null) return f.getView().findViewById(R.id.app_rv);
        return null;
    }

    static SmoothCheckBox box(RecyclerView rv, int row) {
        return rv.getChildAt(row).findViewById(R.id.chkSelected);
    }

    @Test
    public void listsInstalledAppsAndKeepsTheChoice() {
        install(3);
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        RecyclerView rv = open(a, 3);
        // Rows follow install order, so row 1 shows the second app.
        assertEquals("App 1", ((TextView) rv.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.app1", ((TextView) rv.getChildAt(1).findViewById(R.id.app_paackage)).getText().toString());
        box(rv, 0).performClick();
        box(rv, 2).performClick();
        // Leaving for page 0 and coming back checks that the ticks survive, and that app_list then
        // holds exactly the two ticked packages.
        open(a, 0);
        rv = open(a, 3);
        assertTrue(box(rv, 0).isChecked() && box(rv, 2).isChecked());
        assertTrue(!box(rv, 1).isChecked());
        assertEquals(new HashSet<>(Arrays.asList("com.app0", "com.app2")), utils.sharedPreferences(a).getStringSet("app_list", null));
    }

    @Test
    public void choiceOfARowNotScrolledIntoViewIsKept() {
        install(12);
        // Stores a choice for the last of twelve apps before the dashboard exists.
        utils.sharedPreferences_editer(RuntimeEnvironment.getApplication()).putStringSet("app_list", new HashSet<>(Arrays.asList("com.app11"))).commit();
        dashboard a = Robolectric.buildActivity(dashboard.class).setup().get();
        RecyclerView rv = open(a, 3);
        // Confirms the premise that row 11 was never bound. Leaving the page must still keep its
        // package in app_list.
        assertTrue(rv.getChildCount() < 12);
        open(a, 0);
        assertEquals(new HashSet<>(Arrays.asList("com.app11")), utils.sharedPreferences(a).getStringSet("app_list", null));
    }
}
