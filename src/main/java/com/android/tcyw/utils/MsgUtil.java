/*
 * Persists user, device and configuration values in one private SharedPreferences file and reads
 * them back with a fallback to the app's manifest meta-data. Every getter first checks the
 * preferences file and only asks getStringFromXml or getIntFromXml when the stored value is
 * missing, so a saved value overrides the manifest default. Strings treat null as missing and ints
 * treat 0 as missing, which means an int saved as 0 can never be read back as 0 while the manifest
 * holds another value. Every save writes synchronously with commit() and returns whether the write
 * succeeded.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MsgUtil {
	/**
	 * Every key shares this one file, so saving one value leaves the others untouched;
	 * MODE_PRIVATE keeps it readable only by this app.
	 */
	public static final String USERFILE = "usermsg";

	/**
	 * commit() blocks until the file is written; passing null is treated by the Editor as removing
	 * the key, so the getter then falls back to the manifest.
	 */
	public static boolean saveTrackingKey(Context ctx,String trackingkey){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("trackingkey", trackingkey);
		return Editor.commit();
	}
	
	/**
	 * Lookup order: preferences first, then manifest meta-data, then null if neither has the key.
	 */
	public static String getTrackingKey(Context ctx){
		String trackingkey = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		trackingkey = userXmlFile.getString("trackingkey", null);
		if(trackingkey != null){
			return trackingkey;
		}
		return getStringFromXml(ctx,"trackingkey");
	}
	
	/**
	 * Despite its name this only stores the flag under "savepic"; the caller decides what the int
	 * means.
	 */
	public static boolean isSaveUserMsg(Context ctx, int isu){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("savepic", isu);
		return Editor.commit();
	}
	
	/**
	 * Worked case: with savepic=1 in the manifest, saving 0 here still reads back 1, because 0 is
	 * taken as missing and falls through to getIntFromXml.
	 */
	public static int getisSaveUserMsg(Context ctx){
		int spt = 0;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		spt = userXmlFile.getInt("savepic", 0);
		// A stored 0 is indistinguishable from an absent key, both falling through to the
		// manifest.
		if(spt != 0)
			return spt;
		return getIntFromXml(ctx,"savepic") ;
	}
	
	/**
	 * Stored separately from mobile_number, so the two values can differ.
	 */
	public static boolean saveMobileNumberBindUser(Context ctx,String bind_user){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("mobile_number_bind_user", bind_user);
		return Editor.commit();
	}
    
    public static String getMobileNumberBindUser(Context ctx){
    	String mb_u = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		mb_u = userXmlFile.getString("mobile_number_bind_user", null);
		if(mb_u != null){
			return mb_u;
		}
		return getStringFromXml(ctx,"mobile_number_bind_user");
	}
    
	public static boolean saveMobileNumber(Context ctx,String mob){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("mobile_number", mob);
		return Editor.commit();
	}
    
    public static String getMobileNumber(Context ctx){
    	String nb = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		nb = userXmlFile.getString("mobile_number", null);
		if(nb != null){
			return nb;
		}
		return getStringFromXml(ctx,"mobile_number");
	}
    
	/**
	 * A null id removes the key rather than storing an empty value.
	 */
	public static boolean saveUserDeviceId(Context ctx,String DId){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("deviceid", DId);
		return Editor.commit();
	}
    
    public static String getUserDeviceId(Context ctx){
    	String dId = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		dId = userXmlFile.getString("deviceid", null);
		if(dId != null){
			return dId;
		}
		return getStringFromXml(ctx,"deviceid");
	}
    
    /**
     * Stored as an int, so the same 0-as-missing rule applies to the session id.
     */
    public static boolean saveUserSessionId(Context ctx,int SId){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("sessionid", SId);
		return Editor.commit();
	}
    
    /**
     * Returns 0 when neither source has a session id, so callers can test for 0 to mean no
     * session.
     */
    public static int getSessionId(Context ctx){
    	int sid = 0;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		sid = userXmlFile.getInt("sessionid", 0);
		if(sid != 0){
			return sid;
		}
		return getIntFromXml(ctx,"sessionid");
	}
    
	/**
	 * The "g" user and password are kept under their own keys, apart from "user" and "pwd".
	 */
	public static boolean saveGUser(Context ctx,String guser){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("guser", guser);
		return Editor.commit();
	}
	
	public static boolean saveGPassword(Context ctx,String gpwd){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("gpwd", gpwd);
		return Editor.commit();
	}
	
	/**
	 * Read back by getUser, which the welcome banner uses for its name text.
	 */
	public static boolean saveUser(Context ctx,String user){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("user", user);
		return Editor.commit();
	}
	
	/**
	 * The value is written as the given string, with no transformation in this method.
	 */
	public static boolean savePassword(Context ctx,String pwd){
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("pwd", pwd);
		return Editor.commit();
	}
	
	public static String getGUser(Context ctx){
		String guser = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		guser = userXmlFile.getString("guser", null);
		if(guser != null){
			return guser;
		}
		return getStringFromXml(ctx,"guser");
	}
	
	public static String getGPassword(Context ctx){
		String gpwd = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		gpwd = userXmlFile.getString("gpwd", null);
		if(gpwd != null){
			return gpwd;
		}
		return getStringFromXml(ctx,"gpwd");
	}
	
	/**
	 * Null only when both the preferences file and the manifest lack "user".
	 */
	public static String getUser(Context ctx){
		String user = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		user = userXmlFile.getString("user", null);
		if(user != null){
			return user;
		}
		return getStringFromXml(ctx,"user");
	}
	
	public static String getPassword(Context ctx){
		String pwd = null;
		SharedPreferences userXmlFile = ctx.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		pwd = userXmlFile.getString("pwd", null);
		if(pwd != null){
			return pwd;
		}
		return getStringFromXml(ctx,"pwd");
	}
	 
	/**
	 * Reads the meta-data entries declared on this app's application element; the GET_META_DATA
	 * flag is needed, otherwise metaData would be empty.
	 */
	protected static String getStringFromXml(Context context,String name){
		String content = null;
		try {
			ApplicationInfo appinfo = null;
			appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Kept so a null result ends the lookup with null instead of a NullPointerException.
			if(appinfo == null)
				return content; 
			Bundle metaData = appinfo.metaData;
			// metaData is null when the manifest declares no meta-data at all.
			if(metaData == null)
				return content;
			// Bundle.getString returns null both for an absent key and for a value stored as
			// another type, so a manifest value written as a plain number, which Android parses as
			// an Integer, reads as null here.
			content = metaData.getString(name);
			return content;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    return content;
	}
	
	/**
	 * Saving 0 is the same, for reads, as never saving, since getLoginIndex treats 0 as missing.
	 */
	public static boolean saveLoginIndex(Context context,int index){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("index", index);
		return Editor.commit();
	}
	
	public static int getLoginIndex(Context context){
		int index = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		index = userXmlFile.getInt("index", 0);
		if(index != 0){
			return index;
		}
		return getIntFromXml(context,"index");
	}
	
	/**
	 * Same lookup as getStringFromXml, but for ints; 0 comes back for a missing key, a missing
	 * bundle or a lookup failure.
	 */
	protected static int getIntFromXml(Context context,String name){
		int content = 0;
		try {
			ApplicationInfo appinfo = null;
			appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if(appinfo == null)
				return content; 
			Bundle metaData = appinfo.metaData;
			if(metaData == null)
				return content;
			// Bundle.getInt returns 0 when the key is absent or holds a non-int, so a value stored
			// in the manifest as text reads as 0.
			content = metaData.getInt(name);
			return content;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    return content;
	}
	
	/**
	 * A saved game id overrides whatever the manifest declares for "gameid".
	 */
	public static boolean saveGameId(Context context,int gId){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("gameid", gId);
		return Editor.commit();
	}
	
	/**
	 * Returns the manifest value whenever the stored id is 0 or absent, and 0 if the manifest has
	 * none.
	 */
	public static int getGameId(Context context){
		int gId = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		gId = userXmlFile.getInt("gameid", 0);
		if(gId != 0){
			return gId;
		}
		return getIntFromXml(context,"gameid");
	}
	
	/**
	 * Overrides the manifest "pkgid"; saving 0 brings back the manifest value on the next read.
	 */
	public static boolean savePkgId(Context context,int pId){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("pkgid", pId);
		return Editor.commit();
	}
	
	public static int getPkgId(Context context){
		int pId = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		pId = userXmlFile.getInt("pkgid", 0);
		if(pId != 0){
			return pId;
		}
		return getIntFromXml(context,"pkgid");
	}
	
	/**
	 * Stored under "channelid", which getChlId reads; the two method names differ but the key is
	 * shared.
	 */
	public static boolean saveChannelId(Context context,int ChannelId){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("channelid", ChannelId);
		return Editor.commit();
	}
	
	/**
	 * Same preferences-then-manifest order as the other int getters.
	 */
	public static int getChlId(Context context){
		int chlId = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		chlId = userXmlFile.getInt("channelid", 0);
		if(chlId != 0){
			return chlId;
		}
		return getIntFromXml(context,"channelid");
	}
	
	/**
	 * Stored as an int, so 0 cannot be kept as a distinct mode: it reads as the manifest value.
	 */
	public static boolean saveMode(Context context,int mode){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("mode", mode);
		return Editor.commit();
	}
	
	public static int getMode(Context context){
		int mode = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		mode = userXmlFile.getInt("mode", 0);
		if(mode != 0){
			return mode;
		}
		return getIntFromXml(context,"mode");
	}
	
	/**
	 * Saving a key here takes priority over any "signkey" meta-data in the manifest.
	 */
	public static boolean saveSignKey(Context context,String signkey){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("signkey", signkey);
		return Editor.commit();
	}
	
	/**
	 * Returns null when neither source defines "signkey".
	 */
	public static String getSignKey(Context context){
		String skey = null;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		skey = userXmlFile.getString("signkey", null);
		if(skey != null){
			return skey;
		}
		return getStringFromXml(context,"signkey");
	}
	
	/**
	 * Stored as a string, so a manifest app id written as a plain number would not be found by the
	 * string fallback.
	 */
	public static boolean saveAppId(Context context,String appid){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("appid", appid);
		return Editor.commit();
	}
	
	public static String getAppId(Context context){
		String appid = null;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		appid = userXmlFile.getString("appid", null);
		if(appid != null){
			return appid;
		}
		return getStringFromXml(context,"appid");
	}

	/**
	 * The three label values below follow the same 0-as-missing int rule, each under its own key.
	 */
	public static boolean saveTolabel(Context context,int label){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("labelling", label);
		return Editor.commit();
	}
	
	/**
	 * With no stored or manifest value this returns 0.
	 */
	public static int getTolabel(Context context){
		int lab = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		lab = userXmlFile.getInt("labelling", 0);
		if(lab != 0){
			return lab;
		}
		return getIntFromXml(context,"labelling");
	}
	
	/**
	 * Stored under "registerlabelling", separate from the general "labelling" key.
	 */
	public static boolean saveToRegisterlabel(Context context,int label){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("registerlabelling", label);
		return Editor.commit();
	}
	
	public static int getToRegisterlabel(Context context){
		int rlab = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		rlab = userXmlFile.getInt("registerlabelling", 0);
		if(rlab != 0){
			return rlab;
		}
		return getIntFromXml(context,"registerlabelling");
	}
	
	/**
	 * Stored under "protocollabelling", so it never clashes with the other label keys.
	 */
	public static boolean saveToProtocollabel(Context context,int label){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putInt("protocollabelling", label);
		return Editor.commit();
	}
	
	public static int getToProtocollabel(Context context){
		int prolab = 0;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		prolab = userXmlFile.getInt("protocollabelling", 0);
		if(prolab != 0){
			return prolab;
		}
		return getIntFromXml(context,"protocollabelling");
	}
	
	/**
	 * Kept as a string, so values with leading zeros survive unchanged.
	 */
	public static boolean saveImei(Context context,String imei){
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		SharedPreferences.Editor Editor = userXmlFile.edit();
		Editor.putString("imei", imei);
		return Editor.commit();
	}
	
	/**
	 * Preferences first, then manifest "imei", then null.
	 */
	public static String getImei(Context context){
		String imei = null;
		SharedPreferences userXmlFile = context.getSharedPreferences(USERFILE,Context.MODE_PRIVATE);
		imei = userXmlFile.getString("imei", null);
		if(imei != null){
			return imei;
		}
		return getStringFromXml(context,"imei");
	}
}
