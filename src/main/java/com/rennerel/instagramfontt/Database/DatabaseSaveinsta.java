/*
 * Keeps a second list of saved style strings in the separate SQLite file SAVED_INSTA, using the
 * same table and column layout as DatabaseSaveFont. Styles are added with insertFonts, tested for
 * exact matches with getSavedStyle, listed with getSaveFont and removed by id with deleteFont.
 * getSavedStyle_id turns a style string back into its row id and returns 500 when nothing matches.
 * Methods that set sql close it before returning, so each call opens a fresh handle.
 */
package com.rennerel.instagramfontt.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseSaveinsta extends SQLiteOpenHelper {
    private String CREATE_TABLE_SAVED_FONT;
    /**
     * Holds the handle from the last getSavedStyle, getSavedStyle_id or insertFonts call;
     * closeDatabase acts only on this handle.
     */
    private SQLiteDatabase sql=null;


    public DatabaseSaveinsta(Context context) {

        super(context, UtilSaveInsta.DATABASE_NAME,null, UtilSaveInsta.DATABASE_VERSION);


    }

    public void closeDatabase() {
        if (sql != null) {
            sql.close();
        }
    }


    public Integer deleteFont(String id){
        // The id arrives as text and is bound as the where argument. The method returns the count
        // of deleted rows.
        return this.getWritableDatabase().delete(UtilSaveInsta.SAVED_FONT_TABLE,UtilSaveInsta.ID +" = ?",new String[]{String.valueOf(id)});
    }

    public List<ModelSaveFont> getSaveFont(){

        List<ModelSaveFont> font=new ArrayList<>();
        // Column 0 is the id and column 1 the style, following the column order in onCreate.
        Cursor cursor=this.getReadableDatabase().query(UtilSaveInsta.SAVED_FONT_TABLE,null,null,null,null,null,null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(0);
            String style = cursor.getString(1);
            font.add(new ModelSaveFont(id,style));
        }
        cursor.close();
        closeDatabase();
        return font;

    }

    public boolean getSavedStyle(String saved_name) {
        sql = this.getWritableDatabase();
        String[] selectionArg = {saved_name};
        String select_sql = "SELECT * FROM " + UtilSaveInsta.SAVED_FONT_TABLE + " WHERE " + UtilSaveInsta.SAVED_STYLE + "=?";
        Cursor cursor = sql.rawQuery(select_sql, selectionArg);
        // Returns true for one match or several, since nothing stops duplicate inserts.
        if (cursor.getCount() > 0) {
            cursor.close();
            closeDatabase();
            return true;
        } else {
            cursor.close();
            closeDatabase();
            return false;
        }
    }

    public int getSavedStyle_id(String saved_name) {
        // 500 is the result when no row holds this exact style.
        int saved_id=500;
        sql = this.getWritableDatabase();
        String[] selectionArg = {saved_name};
        String select_sql = "SELECT * FROM " + UtilSaveInsta.SAVED_FONT_TABLE + " WHERE " + UtilSaveInsta.SAVED_STYLE + "=?";
        Cursor cursor = sql.rawQuery(select_sql, selectionArg);
        // Only the first row the cursor yields is used. The query has no ORDER BY, so with
        // duplicate styles the chosen id is not defined by this code.
        if (cursor.moveToNext()) {
            saved_id = cursor.getInt(0);
            cursor.getString(1);
            cursor.close();
            // Closes the cursor and the handle before the early return, just as the no-match path
            // does below.
            closeDatabase();
            return saved_id;
        }
        cursor.close();
        closeDatabase();

        return saved_id;
    }

    public void insertFonts(String cname){
        sql=this.getWritableDatabase();


        ContentValues contentValues=new ContentValues();
        contentValues.put(UtilSaveInsta.SAVED_STYLE,cname);

        sql.insert(UtilSaveInsta.SAVED_FONT_TABLE,null,contentValues);
        closeDatabase();
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id autoincrements, so deleted ids are not reused by later inserts.
        CREATE_TABLE_SAVED_FONT = "create table " + UtilSaveInsta.SAVED_FONT_TABLE + "(" + UtilSaveInsta.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + UtilSaveInsta.SAVED_STYLE + " TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE_SAVED_FONT);
        Log.i("Created Sucessfully:", "" + CREATE_TABLE_SAVED_FONT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION in UtilSaveInsta wipes every saved row.
        db.execSQL("DROP TABLE IF EXISTS " + UtilSaveInsta.SAVED_FONT_TABLE);
        onCreate(db);
    }
}
