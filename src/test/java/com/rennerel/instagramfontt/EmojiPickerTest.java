/*
 * Opens Compose on the home activity and types "hi", then opens the emoji picker from the emoji
 * button. The picker's result is fed back by hand, because Robolectric does not pass results
 * between separately built activities. The tests check group expansion, the extras the picker
 * returns, how the text field changes, and that a premium user gets the picker at once.
 */
package com.rennerel.instagramfontt;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.instagramfontt.Activity.dashboard;
import com.rennerel.instagramfontt.Activity.emoji_Activity;
import com.rennerel.instagramfontt.Utils.utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.rennerel.instagramfontt.ComposeTest.idle;
import static com.rennerel.instagramfontt.ComposeTest.openCompose;
import static com.rennerel.instagramfontt.ComposeTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The emoji and decorative text picker opened from Compose's emoji button. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPickerTest {
    /**
     * request keeps the intent that started the picker, so that returnResult can answer that same
     * request.
     */
    dashboard a;
    EditText edt;
    Intent request;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(dashboard.class).setup().get();
        edt = openCompose(a).findViewById(R.id.edtType);
        // Later assertions expect "hi" in bold letters, so the Compose field styles text as it is
        // typed.
        type(edt, "hi");
    }

    emoji_Activity openPicker() {
        a.findViewById(R.id.imgEmoji).performClick();
        // Right after the click nothing is queued; the picker starts only once the main looper
        // runs.
        assertNull("waits for the interstitial to close", shadowOf(a).peekNextStartedActivity());
        idle();
        request = shadowOf(a).getNextStartedActivity();
        // The picker is built from the captured intent, so it sees the extras the home activity
        // sent.
        emoji_Activity picker = Robolectric.buildActivity(emoji_Activity.class, request).setup().get();
        idle();
        return picker;
    }

    void returnResult(emoji_Activity picker) {
        // The picker must have finished itself after setting its result.
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void emojiFromAnExpandedGroupIsAppended() {
        emoji_Activity picker = openPicker();
        RecyclerView groups = picker.findViewById(R.id.emoji_rv);
        assertEquals(4, groups.getAdapter().getItemCount());
        // Clicking row 1 expands that group: the count goes from 4 to 16, so 12 rows are added and
        // child 2 becomes the group's first entry.
        groups.getChildAt(1).performClick();
        idle();
        assertEquals(16, groups.getAdapter().getItemCount());
        TextView heart = groups.getChildAt(2).findViewById(R.id.txtName);
        assertEquals("❤️", heart.getText().toString());
        groups.getChildAt(2).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("❤️", result.getStringExtra("MESSAGE"));
        // Type is 0 for an emoji and 1 for a template, as the next test checks.
        assertEquals(0, result.getIntExtra("Type", -1));
        returnResult(picker);
        // The emoji goes after the styled text, and typing then carries on after the emoji.
        assertEquals("𝐡𝐢❤️", edt.getText().toString());
        type(edt, "!");
        assertEquals("𝐡𝐢❤️!", edt.getText().toString());
    }

    @Test
    public void templateWrapsTheText() {
        emoji_Activity picker = openPicker();
        ((RecyclerView) picker.findViewById(R.id.decorative_rv)).getChildAt(0).performClick();
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("Type", -1));
        returnResult(picker);
        assertEquals("꧁𝐡𝐢꧂", edt.getText().toString());
    }

    @Test
    public void premiumUserGetsThePickerWithoutAnAd() {
        // commit writes synchronously, so the premium value is already stored when the click reads
        // it. The start is checked without idling the looper.
        utils.sharedPreferences_editer(a).putBoolean("premium", true).commit();
        a.findViewById(R.id.imgEmoji).performClick();
        assertEquals(emoji_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
