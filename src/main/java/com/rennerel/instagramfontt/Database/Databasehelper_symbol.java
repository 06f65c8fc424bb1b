/*
 * Reads symbol data from the prebuilt file data.sqlite, which must already be in the app's
 * database folder; DatabseCopy copies an asset of that name there. onCreate and onUpgrade are
 * empty, so this helper never creates the schema. symbol_list returns the non-empty values of one
 * column of the symbols table. table_Cell returns that table's column names and, for non-premium
 * users, inserts "Ad" entries among them.
 */
package com.rennerel.instagramfontt.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennerel.instagramfontt.Utils.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Databasehelper_symbol extends SQLiteOpenHelper {
    private static String DB_NAME = "data.sqlite";
    private SQLiteDatabase mDatabase;
    private Context mContext;
    private static String DBLOCATION = "";
    public Databasehelper_symbol(Context context) {

        super(context, DB_NAME, null, 1);
        mContext = context;
        DBLOCATION = "/data/data/" + mContext.getPackageName() + "/databases/";

    }

    // Open database
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DB_NAME).getPath();

        // Reuses a handle that is already open instead of opening a second one.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }

        // Opens the file directly rather than through the helper, so a missing file makes
        // SQLiteDatabase.openDatabase throw SQLiteException.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public void closeDatabase() {
        if (mDatabase != null)
            mDatabase.close();
    }

    public List<String> symbol_list(String coloum_name) {
        List<String> symbol = new ArrayList<>();
        openDatabase();
        // The column name is placed into the SQL text as is, because names cannot be bound
        // parameters. It must be an existing column of symbols.
        String query = "SELECT " + coloum_name + " FROM symbols";
        Cursor cursor = mDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Empty cells are skipped, so a column with gaps gives a shorter list than the row
            // count.
            if (!(cursor.getString(0).equals(""))) {
                symbol.add(cursor.getString(0));
            }
            cursor.moveToNext();
        }
        cursor.close();
        // The database is closed after every call, and the next call reopens it.
        closeDatabase();
        return symbol;

    }
    public List<String> table_Cell() {
        // Uses the helper's own handle rather than openDatabase and stores it in mDatabase, so a
        // later closeDatabase also closes this handle.
        mDatabase = this.getReadableDatabase();

        // Query the table to get the column names
        Cursor cursor = mDatabase.query("symbols", null, null, null, null, null, null);
        String[] columnNames = cursor.getColumnNames();
        cursor.close();

        // Convert the array to a list
        List<String> columnNamesList = new ArrayList<>(Arrays.asList(columnNames));
        if(!utils.premium(mContext)) {
            // When utils.premium returns false, "Ad" goes in at index 3 and then at index 10 of
            // the already-shifted list. Example: for names c0 to c11 the result is c0, c1, c2, Ad,
            // c3 to c8, Ad, c9 to c11. At least 9 column names are needed, or add at index 10
            // throws IndexOutOfBoundsException.
            columnNamesList.add(3, "Ad");
            columnNamesList.add(10, "Ad");
        }
        return columnNamesList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
