/*
 * Opens the local SQLite database whose single users table stores username, password, mobile, an
 * integer session id and an integer login flag, keyed by _ID. SQLiteOpenHelper calls onCreate on
 * first open and onUpgrade when DATABASE_VERSION is above the stored version.
 */
package com.android.tcyw.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DataHelper extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 5;

	public static final String DATABASE = "datas";
	public static final String TABLE = "users";
	public static final String TABLE_COLUMN_UNAME = "username";
	public static final String TABLE_COLUMN_PNAME = "password";
	public static final String TABLE_COLUMN_MOBILE = "mobile";
	public static final String TABLE_COLUMN_SESSIONID = "sessionid";
	public static final String TABLE_COLUMN_LOGIN_FLAG = "login_flag";

	public DataHelper(Context context) {
		super(context, DATABASE, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + "( "
				+ BaseColumns._ID
				+ " INTEGER primary key, " + TABLE_COLUMN_UNAME
				+ " TEXT ," + TABLE_COLUMN_PNAME + " TEXT ," + TABLE_COLUMN_MOBILE + " TEXT ,"+ TABLE_COLUMN_SESSIONID + " INTEGER ,"+ TABLE_COLUMN_LOGIN_FLAG + " INTEGER);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table and recreates it empty, so every saved row is lost whenever
		// the version number goes up.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

}
