/*
 * Copies two bundled SQLite files, the main font database and data.sqlite, from assets into the
 * app's database directory, but only when a readable database is not already there. A single
 * instance is created lazily through a holder class. For each file name the target folder is
 * computed into the static DBLOCATION and created, checkDataBase tries to open any existing file,
 * and only a missing or unopenable file is replaced from assets. Copy errors are logged and
 * swallowed, so callers get no failure signal.
 */
package com.rennerel.instagramfontt.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DatabseCopy {

    /**
     * Set again for each file name before checkDataBase reads it, so checkDataBase must only run
     * after DatabaseCopy has set it.
     */
    public static String DBLOCATION = " ";
    public static final String DATABASE_NAME="fontvcAndroid.sqlite";
    public static final String SYMBOL_DATABASE_NAME="data.sqlite";
    /**
     * Overwritten by every getInstance call.
     */
    private static Context appContext;



    private static class Holder {
        /**
         * The holder class loads on the first getInstance call, so the instance is created once
         * and lazily, with thread safety from JVM class initialization.
         */
        private static final DatabseCopy INSTANCE = new DatabseCopy();
    }

    public static DatabseCopy getInstance(Context context) {
        appContext = context;
        return Holder.INSTANCE;
    }

    public void DatabaseCopy(Context context) {
        // The two copies are independent; an exception during the first is caught, so the second
        // still runs.
        DatabaseCopy(context, DATABASE_NAME);
        DatabaseCopy(context, SYMBOL_DATABASE_NAME);
    }

    private void DatabaseCopy(Context context, String name) {

        DBLOCATION = context.getDatabasePath(name).getParent() + "/";
        // Creates the databases folder so that FileOutputStream can create the file on a fresh
        // install.
        new File(DBLOCATION).mkdirs();

        if (!checkDataBase(name)) {

            // Path to the db file to be written
            String outFileName = DBLOCATION + name;
            //Open your local db as the input stream and the db file as the output stream; both close at the end
            try (InputStream myInput = context.getAssets().open(name);
                 FileOutputStream myOutput = new FileOutputStream(outFileName)) {
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                //Flush the output stream
                myOutput.flush();
                Log.d("check_database", "Copied");
            } catch (Exception e) {
                Log.d("cehcaa", e.getMessage());
                e.printStackTrace();
            }

        }
    }



    // check database already exist or not
    private boolean checkDataBase(String name) {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DBLOCATION + name;
            File dbFile = new File(myPath);
            // A directory with the database's name counts as missing.
            if (dbFile.exists() && !dbFile.isDirectory()) {

                // Opening read-only checks that the file is a usable SQLite database. An
                // SQLiteException leaves checkDB null, so the asset is copied over the file.
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READONLY);
            }

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }


}
