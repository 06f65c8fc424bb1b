/*
 * Converts text into a font style by position. value reads one column of one font row; font_array
 * splits that row's glyphs; convert swaps each character of KEYS for the glyph at the same index.
 * get_input uses a font cached by selected_font_array, while the other converters load the font on
 * each call. The rest reads or updates a font's lock state and video count.
 */
package com.rennerel.instagramfontt.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennerel.instagramfontt.Datamodel.Datamodel_font_style;

import java.util.ArrayList;
import java.util.List;

// The font engine over the installed fontvcAndroid.sqlite: table fonts (id, name, sample, lock_type, video_count,
// glyphs = the renderings of a-z A-Z 0-9, space separated)
public class DatabaseHelper {
    /**
     * A character's index here is its glyph index: 'a' is 0, 'A' is 26, '0' is 52, and there are
     * 62 in all.
     */
    private static final String KEYS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private SQLiteDatabase mDatabase;
    /**
     * Empty until selected_font_array runs, so get_input returns text unchanged before then.
     */
    private String[] selected_font = new String[0];

    public DatabaseHelper(Context context) {
        // OPEN_READWRITE without CREATE needs the copied file to already exist at this path.
        mDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabseCopy.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The column name is joined into the SQL and only constant names are passed in. The id is
     * bound as a parameter. When no row exists, the given default is returned.
     */
    private String value(String column, int id, String empty) {
        Cursor cursor = mDatabase.rawQuery("SELECT " + column + " FROM fonts WHERE id = ?", new String[]{String.valueOf(id)});
        String value = cursor.moveToFirst() ? cursor.getString(0) : empty;
        cursor.close();
        return value;
    }

    private String[] font_array(int id) {
        String glyphs = value("glyphs", id, "");
        // Splitting an empty string would give one empty glyph, hence the explicit check.
        return glyphs.isEmpty() ? new String[0] : glyphs.split(" ");
    }

    /**
     * For "a1!": 'a' becomes font[0], '1' becomes font[53] if the font has at least 54 glyphs, and
     * '!' stays as typed. With a 26-glyph font, capitals and digits pass through unchanged.
     */
    private String convert(String[] font, String text) {
        StringBuilder output = new StringBuilder();
        for (char c : text.toCharArray()) {
            int index = KEYS.indexOf(c);
            output.append(index >= 0 && index < font.length ? font[index] : String.valueOf(c));
        }
        return output.toString();
    }

    public void selected_font_array(int id) {
        selected_font = font_array(id);
    }

    public String get_input(String text) {
        return convert(selected_font, text);
    }

    public String get_input_text(int id, String text) {
        return convert(font_array(id), text);
    }

    /**
     * Same result as get_input_text, with the arguments in the other order.
     */
    public String get_style_input_text(String text, int id) {
        return convert(font_array(id), text);
    }

    /**
     * Rows come back in id order, and every image_show is set to 0.
     */
    public List<Datamodel_font_style> get_font_list() {
        List<Datamodel_font_style> list = new ArrayList<>();
        Cursor cursor = mDatabase.rawQuery("SELECT id, sample, lock_type FROM fonts ORDER BY id", null);
        while (cursor.moveToNext()) {
            Datamodel_font_style style = new Datamodel_font_style();
            style.setStyleid(cursor.getInt(0));
            style.setSample(cursor.getString(1));
            style.setLocktype(cursor.getString(2));
            style.setImage_show(0);
            list.add(style);
        }
        cursor.close();
        return list;
    }

    public String lock_type(int id) {
        return value("lock_type", id, "N");
    }

    public String font_name(int id) {
        return value("name", id, "");
    }

    public int get_video_count(int id) {
        // A cell that is not a number throws NumberFormatException. A missing row gives 0.
        return Integer.parseInt(value("video_count", id, "0"));
    }

    public void update_lock_type(int id) {
        // After this call, lock_type reads "N" and list adapters show the font as free.
        mDatabase.execSQL("UPDATE fonts SET lock_type = 'N' WHERE id = ?", new Object[]{id});
    }

    public void update_video_count_set(int id, int count) {
        mDatabase.execSQL("UPDATE fonts SET video_count = ? WHERE id = ?", new Object[]{count, id});
    }
}
