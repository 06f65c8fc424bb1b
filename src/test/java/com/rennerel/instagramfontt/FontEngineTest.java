/*
 * Checks the font database helper directly: text conversion in a given style, the size and
 * distinctness of the style list, lock flags surviving a fresh copy of the database, and the
 * premium default. Each test makes new helpers on the application context.
 */
package com.rennerel.instagramfontt;

import android.content.Context;

import com.rennerel.instagramfontt.Database.DatabaseHelper;
import com.rennerel.instagramfontt.Database.DatabseCopy;
import com.rennerel.instagramfontt.Datamodel.Datamodel_font_style;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The font engine over the database that App installs at start. */
@RunWith(RobolectricTestRunner.class)
public class FontEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void convertsInStyleAndPassesOtherCharacters() {
        DatabaseHelper db = new DatabaseHelper(context);
        // get_input_text takes a style index and a text. Style 0 turns letters and digits bold and
        // keeps the space.
        assertEquals("𝐇𝐞𝐥𝐥𝐨 𝟐", db.get_input_text(0, "Hello 2"));
        // selected_font_array sets the style that later get_input calls use, so it must run first.
        db.selected_font_array(1);
        assertEquals("𝐻", db.get_input("H"));
        assertEquals(" ", db.get_input(" "));
        // Characters outside the style's map pass through unchanged.
        assertEquals("é!#_", db.get_input_text(5, "é!#_"));
    }

    @Test
    public void coolFontsHas143DifferentRenderingsInListOrder() {
        DatabaseHelper db = new DatabaseHelper(context);
        List<Datamodel_font_style> list = db.get_font_list();
        assertEquals(143, list.size());
        Set<String> seen = new HashSet<>();
        // Each entry's style id equals its position. Each style must change the sample and keep
        // its space.
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i, list.get(i).getStyleid());
            String text = db.get_style_input_text("Cool Fonts", i);
            assertNotEquals("Cool Fonts", text);
            assertTrue(text, text.contains(" "));
            seen.add(text);
        }
        // The set is as large as the list, so no two styles render the sample the same way.
        assertEquals(143, seen.size());
    }

    @Test
    public void unlockSurvivesRestartAndReinstall() {
        assertEquals("Y", new DatabaseHelper(context).lock_type(7));
        new DatabaseHelper(context).update_lock_type(7);
        // Copying the database again stands for a reinstall. Style 7 stays unlocked and style 16
        // stays locked, so the copy keeps the saved lock state.
        DatabseCopy.getInstance(context).DatabaseCopy(context);
        DatabaseHelper fresh = new DatabaseHelper(context);
        assertEquals("N", fresh.lock_type(7));
        assertEquals("Y", fresh.lock_type(16));
        assertTrue(context.getDatabasePath(DatabseCopy.SYMBOL_DATABASE_NAME).isFile());
    }

    @Test
    public void notPremiumByDefault() {
        assertFalse(utils.premium(context));
    }
}
