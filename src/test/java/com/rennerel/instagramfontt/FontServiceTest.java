/*
 * Exercises the accessibility service that shows a list of styles over an editable field in the
 * apps chosen in preferences. setUp stores one chosen package, starts the service and builds an
 * editable node whose set-text action writes into a shared buffer, so the buffer shows what the
 * service wrote. focus sends a focus event for a package and node and returns the views the
 * service has added to the window manager. pick scrolls the list to a row and clicks it. The last
 * test checks that the home screen hides its accessibility prompt once secure settings list the
 * service as enabled.
 */
package com.rennerel.instagramfontt;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Activity.Unlock_font;
import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Activity.pro_activity;
import com.rennerel.instagramfontt.Utils.utils;
import com.rennerel.instagramfontt.service.MyAccessibilityService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontServiceTest {
    private MyAccessibilityService service;
    private AccessibilityNodeInfo field;
    /**
     * Acts as the field's content: the node holds it and the set-text listener overwrites it in
     * place.
     */
    private final SpannableStringBuilder text = new SpannableStringBuilder("hello");

    @Before
    public void setUp() {
        // commit stores the chosen package on disk before the service is created.
        utils.sharedPreferences_editer(RuntimeEnvironment.getApplication()).putStringSet("app_list", Collections.singleton("com.chat")).commit();
        service = Robolectric.setupService(MyAccessibilityService.class);
        field = AccessibilityNodeInfo.obtain();
        field.setEditable(true);
        field.setText(text);
        // The listener ignores the action id, takes only the set-text argument as the new content,
        // and returns true to report success.
        shadowOf(field).setOnPerformActionListener((action, args) -> {
            text.replace(0, text.length(), args.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            return true;
        });
    }

    private List<View> focus(String app, AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        event.setPackageName(app);
        shadowOf(event).setSourceNode(source);
        service.onAccessibilityEvent(event);
        // Idling lets posted window additions or removals happen before the views are read.
        shadowOf(getMainLooper()).idle();
        return views();
    }

    private List<View> views() {
        // Lists the views currently added through the service's window manager; an empty list
        // means nothing is shown.
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void pick(List<View> views, int row) {
        RecyclerView list = views.get(0).findViewById(R.id.service_rv);
        // A RecyclerView only has holders for rows that are laid out, so the list is scrolled and
        // the looper idled before a far row such as 11 is looked up.
        list.scrollToPosition(row);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void chosenAppShowsTheListAndAFreeStyleConvertsTheText() {
        List<View> views = focus("com.chat", field);
        RecyclerView list = views.get(0).findViewById(R.id.service_rv);
        assertEquals(143, list.getAdapter().getItemCount());
        // The list must take less than half the screen height.
        assertTrue(list.getHeight() < views.get(0).getRootView().getResources().getDisplayMetrics().heightPixels / 2);
        pick(views, 0);
        assertEquals("𝐡𝐞𝐥𝐥𝐨", text.toString());
    }

    @Test
    public void anotherStyleRestylesThePlainTextAndNewTypingIsTaken() {
        List<View> views = focus("com.chat", field);
        pick(views, 0);
        // After bold, picking row 1 gives the italic form of the plain letters, so the service
        // restyles from the plain text instead of converting already converted characters.
        pick(views, 1);
        assertEquals("ℎ𝑒𝑙𝑙𝑜", text.toString());
        // Replacing the buffer directly stands for the user typing something new, which the next
        // pick must take.
        text.replace(0, text.length(), "hi");
        pick(views, 0);
        assertEquals("𝐡𝐢", text.toString());
    }

    @Test
    public void lockedStyleOpensUnlockFontAndLeavesTheText() {
        List<View> views = focus("com.chat", field);
        pick(views, 11);
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(Unlock_font.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("hello", text.toString());
        // Picking a locked style removes the overlay and leaves the text unchanged.
        assertTrue(views().isEmpty());
        Unlock_font unlock = Robolectric.buildActivity(Unlock_font.class, started).setup().get();
        unlock.findViewById(R.id.go_pro_bv).performClick();
        assertEquals(pro_activity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notChosenAppOrNonEditableFieldShowsNothing() {
        // In order: another app shows nothing, a non-editable node shows nothing, the chosen app's
        // field shows one view, and focusing another app then removes it.
        assertTrue(focus("com.other", field).isEmpty());
        AccessibilityNodeInfo label = AccessibilityNodeInfo.obtain();
        assertTrue(focus("com.chat", label).isEmpty());
        assertEquals(1, focus("com.chat", field).size());
        assertTrue(focus("com.other", field).isEmpty());
        // None of these focus events starts an activity.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheServiceOnWhenEnabled() {
        Context app = RuntimeEnvironment.getApplication();
        utils.sharedPreferences_editer(app).putBoolean("premium", true).putInt("rate_api", 1).commit();
        // With premium true and rate_api 1, the prompt is visible before the service is enabled.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(dashboard.class).setup().get().findViewById(R.id.animationView).getVisibility());
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled list is colon-separated component names. The service is listed second, so
        // the home screen has to read past the first entry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.Svc:" + app.getPackageName() + "/" + MyAccessibilityService.class.getName());
        assertEquals(View.GONE, Robolectric.buildActivity(dashboard.class).setup().get().findViewById(R.id.animationView).getVisibility());
    }
}
