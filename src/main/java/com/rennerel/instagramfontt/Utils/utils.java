/*
 * Every preference goes through the single private file App.MY_PREFS_NAME, so all screens read
 * what the others write. The boolean getters return false when a key was never written.
 */
package com.rennerel.instagramfontt.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

// Shared helpers: the app's preferences, the purchase check, unlock toasts
public class utils {

    public static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences(App.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor sharedPreferences_editer(Context context) {
        // Each call returns a new editor. Changes take effect only after apply or commit, as
        // callers here do.
        return sharedPreferences(context).edit();
    }

    // "premium" is written only by pro_activity on a completed, acknowledged purchase
    public static boolean premium(Context context) {
        return sharedPreferences(context).getBoolean("premium", false);
    }

    public static boolean first_launch(Context context) {
        // Stays false until code writes true under "first_launch".
        return sharedPreferences(context).getBoolean("first_launch", false);
    }

    public static void toast_unlock(Context context, String font_name, int type) {
        // Type 3 gives the rating message and ignores font_name. Any other type names the font, so
        // "Bold" becomes "Bold unlocked".
        String text = type == 3 ? "Thanks for rating! 3 fonts unlocked" : font_name + " unlocked";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean check_null_string(String text) {
        // True only for non-null text with at least one non-whitespace character, so "  " gives
        // false.
        return text != null && text.trim().length() > 0;
    }
}
