/*
 * Stores ringtone names and file paths in SQLite. open() must come before insertData or
 * fetchAllData, both of which use the handle it sets, and close() ends that handle.
 */
package com.symerio.ringtone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The copied ringtones, one row per name.
 */
public class MyDataBaseAdapter {
	static final String TABLE = "ringtone";
	DatabaseHelper mDatabaseHelper;
	SQLiteDatabase mSQLiteDatabase;

	public MyDataBaseAdapter(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
	}

	public void open() {
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}

	public void close() {
		mDatabaseHelper.close();
	}

	/**
	 * A name already known is replaced, so a second launch adds no rows.
	 */
	public long insertData(String name, String path) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("path", path);
		// CONFLICT_REPLACE deletes the old row with that name and inserts a new one, so the
		// returned row id changes; -1 means the insert failed.
		return mSQLiteDatabase.insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	// Rows as (name, path), ordered by name.
	public Cursor fetchAllData() {
		// The caller owns the cursor and should close it before close() here; column 0 is the name
		// and column 1 is the path.
		return mSQLiteDatabase.query(TABLE, new String[] { "name", "path" },
				null, null, null, null, "name");
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "ringtone.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, path TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
