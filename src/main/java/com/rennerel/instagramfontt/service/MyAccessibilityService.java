/*
 * Listens for focus and window-change events to decide when its overlay list exists. An editable
 * node that gains focus inside a package from chosen_apps becomes the shared field and
 * target_package and opens the overlay; any other focus closes it. font_position is the list
 * adapter's callback: it turns the remembered plain text into the picked style through
 * DatabaseHelper and writes the result into the field with ACTION_SET_TEXT.
 */
package com.rennerel.instagramfontt.service;

import android.accessibilityservice.AccessibilityService;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Adapter.service_list_adapter;
import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Interfaces.font_position;
import com.rennerel.instagramfontt.R;
import com.rennerel.instagramfontt.Utils.App;
import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.HashSet;

// Shows the font list over a focused text field of a chosen app and restyles the field's text
public class MyAccessibilityService extends AccessibilityService implements font_position {
    private WindowManager windowManager;
    private View overlay;
    private AccessibilityNodeInfo field;
    /**
     * plain_text is the user's unstyled text and set_text the last string written into the field;
     * comparing the field with set_text shows whether the user has typed since.
     */
    private String target_package, plain_text, set_text;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getPackageName() == null) return;
        String package_name = event.getPackageName().toString();
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            AccessibilityNodeInfo source = event.getSource();
            if (source != null && source.isEditable() && chosen_apps().contains(package_name)) {
                field = source;
                target_package = package_name;
                // Clearing set_text means the next pick takes this field's current text as the
                // plain text.
                set_text = null;
                show_list();
            } else {
                hide_list();
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && overlay != null) {
            AccessibilityNodeInfo root = getRootInActiveWindow();
            // Hides only when the active window's package is known and differs from the target; a
            // null root or package leaves the overlay up.
            if (root != null && root.getPackageName() != null && !root.getPackageName().toString().equals(target_package)) hide_list();
        }
    }

    private ArrayList<String> chosen_apps() {
        ArrayList<String> app_list = ((App) getApplication()).getApp_list();
        // The saved "app_list" set is read only when the list held by App is empty.
        if (app_list.isEmpty()) app_list.addAll(utils.sharedPreferences(this).getStringSet("app_list", new HashSet<String>()));
        return app_list;
    }

    private void show_list() {
        // The early return stops repeated focus events from stacking overlays.
        // TYPE_ACCESSIBILITY_OVERLAY needs API 22, so older devices get no list.
        if (overlay != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlay = LayoutInflater.from(this).inflate(R.layout.service_font_list, null);
        RecyclerView service_rv = overlay.findViewById(R.id.service_rv);
        service_rv.setLayoutManager(new LinearLayoutManager(this));
        service_rv.setAdapter(new service_list_adapter(this, new DatabaseHelper(this).get_font_list(), this));
        // Full width and 200 dp high (200 times density, for example 600 px at density 3), pinned
        // to the top. FLAG_NOT_FOCUSABLE leaves focus and the keyboard with the target field.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (200 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(overlay, params);
    }

    private void hide_list() {
        if (overlay == null) return;
        windowManager.removeView(overlay);
        overlay = null;
    }

    @Override
    public void font_position(int pos, String value) {
        // Position 500 closes the list instead of picking a style.
        if (pos == 500) {
            hide_list();
            return;
        }
        if (field == null) return;
        // refresh() updates the cached node so getText sees edits made since the focus event.
        field.refresh();
        CharSequence current = field.getText();
        // From API 26 a field showing its hint reports the hint as its text, so that case counts
        // as empty.
        String text = current == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && field.isShowingHintText()) ? "" : current.toString();
        // If the field still holds exactly what was last written, the earlier plain text is kept.
        // So a second pick restyles the original "hi" rather than the already styled string.
        if (!text.equals(set_text)) plain_text = text;
        set_text = new DatabaseHelper(this).get_input_text(pos, plain_text);
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, set_text);
        field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    @Override
    public void font_position_insta(int pos, String value) {
    }

    @Override
    public void onInterrupt() {
        hide_list();
    }

    @Override
    public void onDestroy() {
        hide_list();
        super.onDestroy();
    }
}
