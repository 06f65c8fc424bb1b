/*
 * Stores saved font-style strings in the SQLite database SAVED_FONTS, in one table whose rows have
 * an autoincrement id and a non-null style text. insertFonts adds a row, getSavedStyle checks
 * whether an exact string is already stored, getSaveFont reads all rows as ModelSaveFont objects,
 * and deleteFont removes a row by id. getSavedStyle and insertFonts keep their handle in sql and
 * close it through closeDatabase before returning.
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

public class DatabaseSaveFont extends SQLiteOpenHelper {
    private String CREATE_TABLE_SAVED_FONT;
    /**
     * Holds the handle last opened by getSavedStyle or insertFonts. closeDatabase closes only this
     * handle and does nothing while it is null.
     */
    private SQLiteDatabase sql=null;


    public DatabaseSaveFont(Context context) {

        super(context, UtilSaveFont.DATABASE_NAME,null, UtilSaveFont.DATABASE_VERSION);


    }

    public void closeDatabase() {
        if (sql != null) {
            sql.close();
        }
    }


    public Integer deleteFont(String id){
        // Returns how many rows were deleted, which is 0 when no row has this id.
        return this.getWritableDatabase().delete(UtilSaveFont.SAVED_FONT_TABLE,UtilSaveFont.ID +" = ?",new String[]{String.valueOf(id)});
    }

    public List<ModelSaveFont> getSaveFont(){

        List<ModelSaveFont> font=new ArrayList<>();
        // Selects all columns in table order, so index 0 is the id and index 1 is the style, as
        // laid out in onCreate.
        Cursor cursor=this.getReadableDatabase().query(UtilSaveFont.SAVED_FONT_TABLE,null,null,null,null,null,null);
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
        String select_sql = "SELECT * FROM " + UtilSaveFont.SAVED_FONT_TABLE + " WHERE " + UtilSaveFont.SAVED_STYLE + "=?";
        Cursor cursor = sql.rawQuery(select_sql, selectionArg);
        // Any match count above zero returns true. insertFonts does not reject duplicates, so
        // callers that want one row per style must check here first.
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

    public void insertFonts(String cname){
        sql=this.getWritableDatabase();


        ContentValues contentValues=new ContentValues();
        contentValues.put(UtilSaveFont.SAVED_STYLE,cname);

        sql.insert(UtilSaveFont.SAVED_FONT_TABLE,null,contentValues);
        closeDatabase();
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // SAVED_STYLE is NOT NULL, so inserting a null name fails inside SQLiteDatabase.insert,
        // which returns -1 rather than throwing.
        CREATE_TABLE_SAVED_FONT = "create table " + UtilSaveFont.SAVED_FONT_TABLE + "(" + UtilSaveFont.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + UtilSaveFont.SAVED_STYLE + " TEXT NOT NULL)";
        db.execSQL(CREATE_TABLE_SAVED_FONT);
        Log.i("Created Sucessfully:", "" + CREATE_TABLE_SAVED_FONT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops the table and recreates it empty, so all saved styles are lost.
        db.execSQL("DROP TABLE IF EXISTS " + UtilSaveFont.SAVED_FONT_TABLE);
        onCreate(db);
    }
}
