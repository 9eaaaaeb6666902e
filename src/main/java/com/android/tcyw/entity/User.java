/*
 * Plain holder for a user's name, password, mobile number, session id and login flag, with one
 * getter and setter per field and no checks. Unset fields keep Java's zero and null defaults.
 */
package com.android.tcyw.entity;

public class User {
	private String username;
	private String password;
	private String mobilenb;
	/**
	 * Kept as an int, matching the int session_id that PwdChangeMsg sends.
	 */
	private int sessionid;
	private int login_flag;
	
	public int getLogin_flag() {
		return login_flag;
	}
	public void setLogin_flag(int login_flag) {
		this.login_flag = login_flag;
	}
	public int getSessionid() {
		return sessionid;
	}
	public void setSessionid(int sessionid) {
		this.sessionid = sessionid;
	}
	public String getMobilenb() {
		return mobilenb;
	}
	public void setMobilenb(String mobilenb) {
		this.mobilenb = mobilenb;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
