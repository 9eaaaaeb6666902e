/*
 * Reads and writes DataHelper's users table, mapping rows to User objects and back. Each method
 * gets the database from the helper, runs one query, insert, update or delete matched on username
 * or mobile, and returns. Inserts look for an existing username first and skip duplicates without
 * error, so username acts as the unique key although the schema does not enforce it. Updates
 * change only password and mobile; session id and login flag are written only at insert.
 */
package com.android.tcyw.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.tcyw.entity.User;
import com.android.tcyw.utils.CXLog;

import java.util.ArrayList;
import java.util.List;

public class SQLUserManager {

	private Context ctx;
	/**
	 * One helper per manager; every method asks it for the database again rather than holding an
	 * open handle.
	 */
	private DataHelper datahelper;

	public SQLUserManager(Context context) {
		ctx = context;
		datahelper = new DataHelper(context);
	}

	/**
	 * Returns every row but fills only username, password and mobile, so session id and login flag
	 * keep User's defaults. The distinct flag covers all columns including the primary key _ID, so
	 * no rows are merged.
	 */
	public List<User> queryUsers() {
		List<User> ulist = new ArrayList<User>();
		SQLiteDatabase db = datahelper.getReadableDatabase();
		Cursor cursor = db.query(true, DataHelper.TABLE, null, null, null,
				null, null, null, null);
		int index;
		if (null != cursor) {
			while (cursor.moveToNext()) {
				User user = new User();
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
				user.setUsername(cursor.getString(index));
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
				user.setPassword(cursor.getString(index));
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
				user.setMobilenb(cursor.getString(index));
				ulist.add(user);
			}
		}
		cursor.close();
		db.close();
		return ulist;
	}

	/**
	 * Writes each matching row into the passed user itself instead of a new User, so with two
	 * matching rows the list holds that one object twice, carrying the last row's values. With no
	 * match the user is unchanged and the list is empty.
	 */
	public List<User> getUsers(User user) {
		List<User> ulist = new ArrayList<User>();
		int index;
		SQLiteDatabase db = datahelper.getReadableDatabase();
		Cursor cursor = db.query(DataHelper.TABLE, null,
				DataHelper.TABLE_COLUMN_UNAME + " = ?",
				new String[] { user.getUsername() }, null, null, null);
		if (null != cursor) {
			while (cursor.moveToNext()) {
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
				user.setUsername(cursor.getString(index));

				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
				user.setPassword(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
				user.setMobilenb(cursor.getString(index));
				
				ulist.add(user);
			}
			cursor.close();
		} else {
			return ulist;
		}
		return ulist;
	}

	/**
	 * 增加用户
	 * 
	 * @param u
	 */
	public synchronized void addUser(User u) {
		SQLiteDatabase db = datahelper.getWritableDatabase();
		/**
		 * 如果已有帐号，则不能再次添加，否则会出BUG
		 */
		List<User> list = new SQLUserManager(ctx).getUsers(u);
		// Any stored row with this username means no insert and no error. Because getUsers(User)
		// copies the stored values into u, the caller's object may come back with the stored
		// password and mobile.
		if (list.size() <= 0) {
			ContentValues values = new ContentValues();
			values.put(DataHelper.TABLE_COLUMN_UNAME, u.getUsername());
			values.put(DataHelper.TABLE_COLUMN_PNAME, u.getPassword());
			values.put(DataHelper.TABLE_COLUMN_MOBILE, u.getMobilenb());
			values.put(DataHelper.TABLE_COLUMN_SESSIONID, u.getSessionid());
			values.put(DataHelper.TABLE_COLUMN_LOGIN_FLAG, u.getLogin_flag());
			db.insert(DataHelper.TABLE, null, values);
			db.close();
		}
	}

	public synchronized void addUser(String user,String pwd,String mob,int session_id,int login_flag) {
		SQLiteDatabase db = datahelper.getWritableDatabase();
		/**
		 * 如果已有帐号，则不能再次添加，否则会出BUG
		 */
		List<User> list = new SQLUserManager(ctx).getUsers(user);
		// Same duplicate check as the User overload, by username only, through the String lookup,
		// which leaves the arguments untouched.
		if (list.size() <= 0) {
			ContentValues values = new ContentValues();
			values.put(DataHelper.TABLE_COLUMN_UNAME, user);
			values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
			values.put(DataHelper.TABLE_COLUMN_MOBILE, mob);
			values.put(DataHelper.TABLE_COLUMN_SESSIONID, session_id);
			values.put(DataHelper.TABLE_COLUMN_LOGIN_FLAG, login_flag);
			db.insert(DataHelper.TABLE, null, values);
			db.close();
		}
	}

	public void removeUser(User user) {
		SQLiteDatabase db = datahelper.getWritableDatabase();
		db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_UNAME + " = ?",
				new String[] { user.getUsername() });
		db.close();
	}

	public void removeUser(String user) {
		SQLiteDatabase db = datahelper.getWritableDatabase();
		db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_UNAME + " = ?",
				new String[] { user });
		db.close();
	}

	/**
	 * Deletes every row with this mobile, which can cover several usernames since mobile is never
	 * checked for uniqueness on insert.
	 */
	public void removeUserByMobile(String mobile) {
		SQLiteDatabase db = datahelper.getWritableDatabase();
		db.delete(DataHelper.TABLE, DataHelper.TABLE_COLUMN_MOBILE + " = ?",
				new String[] { mobile });
		db.close();
	}

	/**
	 * 根据用户名修改密码和手机号
	 * 
	 * @param user
	 */
	public synchronized void updateUser(User user) {

		SQLiteDatabase db = datahelper.getWritableDatabase();
		CXLog.i("更新的手机为:"+user.getMobilenb());
		ContentValues values = new ContentValues();
		values.put(DataHelper.TABLE_COLUMN_PNAME, user.getPassword());
		values.put(DataHelper.TABLE_COLUMN_MOBILE, user.getMobilenb());
		// Rows are matched by username, so the username itself never changes here; if no row has
		// it, nothing is updated and no row is created.
		db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
				+ " = ?", new String[] { user.getUsername() });
		db.close();
	}
	
	/**
	 * 根据用户名修改密码
	 * 
	 * @param user
	 * @param pwd
	 */
	public synchronized void updateUser(User user, String pwd) {
		
		// Only the password column is set; the stored mobile stays as it was.
		SQLiteDatabase db = datahelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
		db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
				+ " = ?", new String[] { user.getUsername() });
		db.close();
	}
	/**
	 * 根据用户名修改密码和手机号
	 * 
	 * @param user
	 * @param pwd
	 * @param no
	 */
	public synchronized void updateUser(User user, String pwd, String no) {

		SQLiteDatabase db = datahelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DataHelper.TABLE_COLUMN_PNAME, pwd);
		values.put(DataHelper.TABLE_COLUMN_MOBILE, no);
		db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
				+ " = ?", new String[] { user.getUsername() });
		db.close();
	}

	/**
	 * 根据用户名修改手机号
	 * 
	 * @param user
	 * @param mob
	 */
	public synchronized void updateUserMob(String user, String mob) {

		SQLiteDatabase db = datahelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DataHelper.TABLE_COLUMN_MOBILE, mob);
		db.update(DataHelper.TABLE, values, DataHelper.TABLE_COLUMN_UNAME
				+ " = ?", new String[] { user });
		db.close();
	}
	/**
	 * 按用户名查询用户
	 * 
	 * @param username
	 * @return 匹配的用户列表，不存在时为空列表
	 */
	public List<User> getUsers(String username) {
		List<User> ulist = new ArrayList<User>();
		int index;
		SQLiteDatabase db = datahelper.getReadableDatabase();
		Cursor cursor = db.query(DataHelper.TABLE, null,
				DataHelper.TABLE_COLUMN_UNAME + " = ?",
				new String[] { username }, null, null, null);
		if (null != cursor) {
			while (cursor.moveToNext()) {
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
				User user = new User();
				user.setUsername(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
				user.setPassword(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
				user.setMobilenb(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_SESSIONID);
				user.setSessionid(cursor.getInt(index));
				
				index = cursor
						.getColumnIndex(DataHelper.TABLE_COLUMN_LOGIN_FLAG);
				user.setLogin_flag(cursor.getInt(index));
				
				ulist.add(user);
			}
			cursor.close();
		} else {
			return ulist;
		}
		return ulist;
	}

	/**
	 * Same row mapping as getUsers(String) but matched on mobile; one mobile can return several
	 * users.
	 */
	public List<User> getUsersByMobile(String mobile) {
		List<User> ulist = new ArrayList<User>();
		int index;
		SQLiteDatabase db = datahelper.getReadableDatabase();
		Cursor cursor = db.query(DataHelper.TABLE, null,
				DataHelper.TABLE_COLUMN_MOBILE + " = ?",
				new String[] { mobile }, null, null, null);
		if (null != cursor) {
			while (cursor.moveToNext()) {
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_UNAME);
				User user = new User();
				user.setUsername(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_PNAME);
				user.setPassword(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_MOBILE);
				user.setMobilenb(cursor.getString(index));
				
				index = cursor.getColumnIndex(DataHelper.TABLE_COLUMN_SESSIONID);
				user.setSessionid(cursor.getInt(index));
				
				index = cursor
						.getColumnIndex(DataHelper.TABLE_COLUMN_LOGIN_FLAG);
				user.setLogin_flag(cursor.getInt(index));
				
				ulist.add(user);
			}
			cursor.close();
		} else {
			return ulist;
		}
		return ulist;
	}
}
