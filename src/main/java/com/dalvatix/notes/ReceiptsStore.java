/*
 * Stores notes and folder names in a local SQLite database through Android's open-helper, which
 * creates both tables on first open and rebuilds them when the version rises. Each note is a row
 * of eight text columns located by a caller-supplied record id. Folders are a one-column table of
 * names, and a note is tied to a folder only by holding the same name in its folder column. Write
 * methods return SQLite's new row id or affected-row count. Read methods return open cursors that
 * the caller must close.
 */
package com.dalvatix.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReceiptsStore extends SQLiteOpenHelper {

    /**
     * Changing this name makes the helper open a separate, empty database file.
     */
    public static final String DB_NAME = "notesdbss";
    /**
     * Raising this above the installed version runs onUpgrade, which drops both tables and so
     * discards every stored note and folder.
     */
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "NoteTables";
    /**
     * Every column is TEXT with no key or unique constraint, so a record id can repeat, and update
     * or delete then touch all rows that share it. The KEY_ constants are compile-time constants,
     * so their later declaration still gives their values here.
     */
    private String createStatement = "CREATE TABLE " + TABLE_NAME + "(" + KEY_HEADER + " TEXT,"+ KEY_BODY+ " TEXT," + KEY_TIME + " TEXT," + KEY_COLOR + " TEXT," + KEY_FONTSIZE + " TEXT," + KEY_RECORDID + " TEXT,"+ KEY_ALARMTIME + " TEXT," + KEY_NOTESFOLDER + " TEXT" + ")";

    public static final String FOLDER_TABLE_NAME = "FolderNoteTables";
    private String createfolderStatement = "CREATE TABLE " + FOLDER_TABLE_NAME + "(" + KEY_FOLDERNAME + " TEXT"  + ")";



    public static final String KEY_HEADER = "header";
    public static final String KEY_BODY = "body";
    public static final String KEY_TIME = "time";
    public static final String KEY_COLOR = "color";
    public static final String KEY_FONTSIZE = "fontsize";
    public static final String KEY_RECORDID = "recordid";
    public static final String KEY_ALARMTIME = "alarmtime";
    public static final String KEY_NOTESFOLDER = "notesfolder";
    public static final String KEY_FOLDERNAME = "foldername";


    public ReceiptsStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createStatement);
        db.execSQL(createfolderStatement);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate recreates them, so no rows survive a version
        // change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + FOLDER_TABLE_NAME);
        onCreate(db);
    }

    /**
     * Insert foldername of this note in FolderTable
     */
    public long insertfoldername(String strfoldername) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(KEY_FOLDERNAME, strfoldername );

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. Duplicate
        // folder names are accepted because the column has no unique constraint.
        return db.insert(FOLDER_TABLE_NAME, null, cv);
    }


    /**
     * Insert Text
     */
    public long insert(String strHeader,String strBody,String strTime,String strcolor,String strfontsize,String strRecordID,String strAlarmTime,
                       String strFoldername) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(KEY_HEADER, strHeader );
        cv.put(KEY_BODY, strBody );
        cv.put(KEY_TIME, strTime );
        cv.put(KEY_COLOR,strcolor);
        cv.put(KEY_FONTSIZE,strfontsize);
        cv.put(KEY_RECORDID,strRecordID);
        cv.put(KEY_ALARMTIME,strAlarmTime);
        cv.put(KEY_NOTESFOLDER,strFoldername);

        // Returns the new row id, or -1 on failure. A null argument is stored as SQL NULL in its
        // column.
        return db.insert(TABLE_NAME, null, cv);
    }

    /**
     * Update the record of the corresponding recordId
     */

    public int update(String strheader,String strbody,String strbackgroundColor,String strFontSize,String strRecordID
            ,String stralarmTime) {
        // The time and folder columns are left unchanged; only header, body, color, font size and
        // alarm time are rewritten.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(KEY_HEADER, strheader);
        cv.put(KEY_BODY, strbody);
        cv.put(KEY_COLOR, strbackgroundColor);
        cv.put(KEY_FONTSIZE, strFontSize);
        cv.put(KEY_ALARMTIME, stralarmTime);

        // Returns how many rows matched the record id; zero means no note had it.
        return db.update(TABLE_NAME, cv, KEY_RECORDID + "=?", new String[]{strRecordID});
    }

    /**
     * Remove the record on the basis of recordId
     */
    public int delete(String strRecordID) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns the number of rows removed; every row carrying this record id is deleted.
        return db.delete(TABLE_NAME, KEY_RECORDID + "=?", new String[]{strRecordID});
    }

    /**
     * Remove the folder
     */
    public int folderdelete(String strFoldername) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the folder row is removed; notes whose folder column holds this name stay in the
        // note table.
        return db.delete(FOLDER_TABLE_NAME, KEY_FOLDERNAME + "=?", new String[]{strFoldername});
    }


    /**
     * Get all the data
     */
    public Cursor getData() {
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor spans every note in every folder and stays open until the caller closes it.
        Cursor c = db.rawQuery(selectQuery, null);

        return c;
    }

    /**
     * Get the data of the selected Notes Folder
     */

    public Cursor getNotesFolderData(String strFoldername) {
        // The folder name is bound as a parameter rather than concatenated, so quotes in a name
        // cannot alter the query.
        String selectQuery = "SELECT * FROM NoteTables WHERE "+KEY_NOTESFOLDER+"=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // bind the folder name; a null name matches the text "null"
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(strFoldername)});

        return c;
    }

    /**
     * Get the data of the FolderTables
     */

    public Cursor getFolderData() {
        String selectQuery = "SELECT  * FROM " + FOLDER_TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        // Each row has only the folder name; note counts per folder must come from
        // getNotesFolderData.
        Cursor c = db.rawQuery(selectQuery, null);

        return c;
    }





}
