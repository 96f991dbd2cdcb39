/*
 * Wraps one SQLite file, opened through a SQLiteOpenHelper, that holds two tables: ringtone rows
 * of name, text favorite status and raw resource id kept as text, and app rows of name, link,
 * package and icon link. Callers construct the adapter, call open before any query or insert,
 * because every method goes through the handle that open sets, and call close when done. Each
 * query returns an open cursor ordered by _id. Column 0 is always _id, so readers take the data
 * columns from index 1 on.
 */
package com.melodiustonesapps.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The app's database: the ringtone table (id, name, favorite status, raw resource id) and the
 * "Ringtones" table of listed apps.
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "ringtones.db";
	private static final String RINGTONE_TABLE = "RingtoneList";
	private static final String APP_TABLE = "Ringtones";

	private final DatabaseHelper dbHelper;
	/**
	 * Null until open runs; each method below dereferences it.
	 */
	private SQLiteDatabase db;

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Version 1: onCreate runs only when the file does not exist yet.
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Callers read these columns by position (1 name, 2 status, 3 raw id), so inserting a
			// column before RawAddress shifts every reader.
			db.execSQL("CREATE TABLE " + RINGTONE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, RingtoneName TEXT, Status TEXT, RawAddress TEXT)");
			db.execSQL("CREATE TABLE " + APP_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, RingtoneName TEXT, Link TEXT, PackageName TEXT, AppIconLink TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public void open() throws SQLException, IOException {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns all ringtone rows ordered by _id rather than a number; callers take getCount for the
	 * count or iterate the rows.
	 */
	public Cursor getTableRowCount() {
		return db.query(RINGTONE_TABLE, null, null, null, null, null, "_id");
	}

	/**
	 * The three-argument overload writes the ringtone table and the four-argument one writes the
	 * app table. Here rawAddress comes before status, unlike the column order. The result is the
	 * new row id, or -1 if the insert fails.
	 */
	public long insertRingtonesList(String ringtoneName, String rawAddress, String status) {
		ContentValues values = new ContentValues();
		values.put("RingtoneName", ringtoneName);
		values.put("Status", status);
		values.put("RawAddress", rawAddress);
		return db.insert(RINGTONE_TABLE, null, values);
	}

	public long insertRingtonesList(String ringtoneName, String link, String packageName, String appIconLink) {
		ContentValues values = new ContentValues();
		values.put("RingtoneName", ringtoneName);
		values.put("Link", link);
		values.put("PackageName", packageName);
		values.put("AppIconLink", appIconLink);
		return db.insert(APP_TABLE, null, values);
	}

	/**
	 * Matches by name, so every row with that name is updated. It returns the number of rows
	 * changed, 0 when no name matches.
	 */
	public int updateRingtoneStatus(String ringtoneName, String status) {
		ContentValues values = new ContentValues();
		values.put("Status", status);
		return db.update(RINGTONE_TABLE, values, "RingtoneName = ?", new String[] { ringtoneName });
	}

	public Cursor getFavoriteRingtones(String status) {
		return db.query(RINGTONE_TABLE, null, "Status = ?", new String[] { status }, null, null, "_id");
	}

	public Cursor getRingtonesList() {
		return db.query(APP_TABLE, null, null, null, null, null, "_id");
	}

	/**
	 * Removes every row but keeps the table; with AUTOINCREMENT, new rows continue numbering after
	 * the deleted ids.
	 */
	public void DeleteTable(String tableName) {
		db.delete(tableName, null, null);
	}
}
