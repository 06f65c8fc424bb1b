package com.rennerel.instagramfontt.Database;

/**
 * Names and version of the SAVED_INSTA database for DatabaseSaveinsta. The table and columns match
 * UtilSaveFont, and only the file differs.
 */
public class UtilSaveInsta {
    public static int DATABASE_VERSION=1;
    public static String DATABASE_NAME="SAVED_INSTA";
    public static String SAVED_FONT_TABLE="saved_font_table";
    public static String ID="id";
    public static String SAVED_STYLE="SAVED_STYLE";
}
