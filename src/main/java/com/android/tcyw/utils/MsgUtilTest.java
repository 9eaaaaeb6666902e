/*
 * Persists SDK user, session and configuration values in the private SharedPreferences file
 * USERFILE, through pairs of static save and get methods that share fixed string keys. Every save
 * opens an editor, puts one value and calls commit, so the write is synchronous and the boolean
 * reports whether it reached storage. Every getter reads the stored value and, when it is absent,
 * falls back to the application's manifest meta-data under the same key via getStringFromXml or
 * getIntFromXml. String values count as absent only when null, int values whenever they equal 0.
 * The bound-user list is a single "&"-terminated string grown by saveMobileNumberBindUserCount and
 * pruned by saveMobileNumberBindUserCut.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class MsgUtilTest {

    /**
     * Name of the preferences file shared by every method here; the mode 0 passed alongside it is
     * MODE_PRIVATE.
     */
    public static final String USERFILE = "usermsg";


    /**
     * Appends count_user to the list stored under "mobile_bind_users", ending each entry with "&".
     * The base is read through getMobileNumberBindUserCount, so with nothing saved yet the
     * manifest meta-data value, if any, becomes the prefix. No duplicate check is made: stored
     * "a&" plus "b" gives "a&b&", and adding "a" again gives "a&b&a&".
     */
    public static boolean saveMobileNumberBindUserCount(Context c, String count_user) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        String allusers = MsgUtilTest.getMobileNumberBindUserCount(c);
        System.out.println("allusers : " + allusers);

        // A null base is replaced by "" so the first entry is stored as "b&" rather than "nullb&".
        editor.putString("mobile_bind_users", (allusers == null ? "" : allusers) + count_user+"&");
        return editor.commit();
    }

    /**
     * Returns the raw "&"-terminated string, or null when neither the preferences nor the
     * meta-data hold the key.
     */
    public static String getMobileNumberBindUserCount(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String mobileNumberBindUser = memberInfo.getString("mobile_bind_users", null);
        if (mobileNumberBindUser != null) {
            return mobileNumberBindUser;
        } else {
            return getStringFromXml(c, "mobile_bind_users");
        }
    }



    /**
     * Rewrites "mobile_bind_users" without any entry exactly equal to count_user, removing every
     * occurrence and keeping the order of the rest; for "a&b&a&" and "a" the result is "b&".
     */
    public static boolean saveMobileNumberBindUserCut(Context c, String count_user) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        ArrayList<String> list=new ArrayList<>();

        String allusers = MsgUtilTest.getMobileNumberBindUserCount(c);
        System.out.println("allusers : " + allusers);
        StringBuilder sb=new StringBuilder();
        // contains is only a substring pre-check; the equals test below decides removal. For
        // "ab&c&" and "a" it passes, yet no entry equals "a", so the list is rebuilt unchanged as
        // "ab&c&".
        if (allusers != null && allusers.contains(count_user)) {
             // split drops the trailing empty string left by the final "&", so "a&b&" yields
             // ["a","b"] and no empty entry is carried over.
             String[] split = allusers.split("&");
            for (int i = 0; i <split.length ; i++) {
              if (!split[i].equals(count_user)){
                  list.add(split[i]);
              }
            }

            // If every entry matched, sb stays empty and "" is stored instead of the key being
            // removed.
            if (list.size()!=0){
                for (int i = 0; i <list.size() ; i++) {
                    sb.append(list.get(i) + "&");
                }
            }
        } else if (allusers != null) {
            sb.append(allusers);// 没有这个用户，已存的列表不变
        }

        System.out.println("cut = allusers : " + sb.toString());




        // An empty sb, from removing the last entry or from a null allusers, stores "", and since
        // "" is not null later getters return it instead of falling back to meta-data.
        editor.putString("mobile_bind_users", sb.toString());

return editor.commit();
    }

    /**
     * Reads the same key as getMobileNumberBindUserCount and returns the same value.
     */
    public static String getMobileNumberBindUserCut(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String mobileNumberBindUser = memberInfo.getString("mobile_bind_users", null);
        if (mobileNumberBindUser != null) {
            return mobileNumberBindUser;
        } else {
            return getStringFromXml(c, "mobile_bind_users");
        }
    }


    /**
     * Stores ischange under "savepic"; passing 0 effectively clears it, because getisSaveUserMsg
     * treats 0 as unset.
     */
    public static boolean isSaveUserMsg(Context c, int ischange) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("savepic", ischange);
        return editor.commit();
    }

    /**
     * A stored 0 and a missing key look alike, so both fall back to the meta-data integer, which
     * is itself 0 when absent.
     */
    public static int getisSaveUserMsg(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int isChangeValid = memberInfo.getInt("savepic", 0);
        if (isChangeValid != 0) {
            return isChangeValid;
        } else {
            return getIntFromXml(c, "savepic");
        }
    }

    /**
     * Stores a single value under "mobile_number_bind_user", separate from the "&"-terminated list
     * kept in "mobile_bind_users".
     */
    public static boolean saveMobileNumberBindUser(Context c, String bind_user) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("mobile_number_bind_user", bind_user);
        return editor.commit();
    }

    /**
     * Null only when neither the preferences nor the meta-data contain "mobile_number_bind_user".
     */
    public static String getMobileNumberBindUser(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String mobileNumberBindUser = memberInfo.getString("mobile_number_bind_user", null);
        if (mobileNumberBindUser != null) {
            return mobileNumberBindUser;
        } else {
            return getStringFromXml(c, "mobile_number_bind_user");
        }
    }

    /**
     * Overwrites any earlier value under "mobile_number"; passing null acts as a removal, so the
     * next getMobileNumber falls back to meta-data.
     */
    public static boolean saveMobileNumber(Context c, String mobileNumber) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("mobile_number", mobileNumber);
        return editor.commit();
    }

    public static String getMobileNumber(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String mobileNumber = memberInfo.getString("mobile_number", null);
        if (mobileNumber != null) {
            return mobileNumber;
        } else {
            return getStringFromXml(c, "mobile_number");
        }
    }


    public static boolean saveUserDeviceId(Context c, String deviceId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("deviceid", deviceId);
        return editor.commit();
    }

    public static String getUserDeviceId(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String deviceId = memberInfo.getString("deviceid", null);
        if (deviceId != null) {
            return deviceId;
        } else {
            return getStringFromXml(c, "deviceid");
        }
    }

    /**
     * The session id is an int; saving 0 makes getSessionId fall back to the meta-data "sessionid"
     * value.
     */
    public static boolean saveUserSessionId(Context c, int sessionId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("sessionid", sessionId);
        return editor.commit();
    }

    public static int getSessionId(Context c) {

        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int sessionId = memberInfo.getInt("sessionid", 0);
        if (sessionId != 0) {
            return sessionId;
        } else {
            return getIntFromXml(c, "sessionid");
        }
    }

    /**
     * Stores GUser under "guser"; the four credential savers here write "guser", "gpwd", "user"
     * and "pwd" independently, so a pair only matches when both halves are saved.
     */
    public static boolean saveGUser(Context c, String GUser) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("guser", GUser);
        return editor.commit();
    }

    public static boolean saveGPassword(Context c, String GPwd) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("gpwd", GPwd);
        return editor.commit();
    }

    public static boolean saveUser(Context c, String User) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("user", User);
        return editor.commit();
    }

    public static boolean savePassword(Context c, String Pwd) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("pwd", Pwd);
        return editor.commit();
    }

    /**
     * The four credential getters each fall back to meta-data separately, so a user name may come
     * from the preferences while its password comes from the manifest.
     */
    public static String getGUser(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String GUser = memberInfo.getString("guser", null);
        if (GUser != null) {
            return GUser;
        } else {
            return getStringFromXml(c, "guser");
        }
    }

    public static String getGPassword(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String GPassword = memberInfo.getString("gpwd", null);
        if (GPassword != null) {
            return GPassword;
        } else {
            return getStringFromXml(c, "gpwd");
        }
    }

    public static String getUser(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String user = memberInfo.getString("user", null);
        if (user != null) {
            return user;
        } else {
            return getStringFromXml(c, "user");
        }
    }

    public static String getPassword(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String Password = memberInfo.getString("pwd", null);
        if (Password != null) {
            return Password;
        } else {
            return getStringFromXml(c, "pwd");
        }
    }


    /**
     * Looks id up in this package's manifest meta-data bundle, loaded with GET_META_DATA. Returns
     * null when the bundle is missing, the key is absent, the value is not a String (a numeric
     * meta-data entry is held as a number), or the package lookup throws NameNotFoundException,
     * which is only printed.
     */
    protected static String getStringFromXml(Context context, String id) {

        String result = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle data = appInfo.metaData;
                if (data != null) {
                    result = data.getString(id);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stores the login index; an index of 0 cannot be told apart from unset by getLoginIndex.
     */
    public static boolean saveLoginIndex(Context c, int index) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("index", index);
        return editor.commit();
    }

    public static int getLoginIndex(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int index = memberInfo.getInt("index", 0);
        if (index != 0) {
            return index;
        } else {
            return getIntFromXml(c, "index");
        }
    }

    /**
     * Integer counterpart of getStringFromXml: Bundle.getInt yields 0 when the key is absent or
     * holds a non-int value, and every failure path also returns 0, so callers cannot tell a
     * configured 0 from none.
     */
    protected static int getIntFromXml(Context context, String id) {

        int result = 0;
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle data = appInfo.metaData;
                if (data != null) {
                    result = data.getInt(id);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean saveGameId(Context c, int gameId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("gameid", gameId);
        return editor.commit();
    }

    /**
     * A saved 0 is not kept on read: saveGameId(c, 0) followed by getGameId(c) returns the
     * manifest "gameid" value rather than 0.
     */
    public static int getGameId(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int gameId = memberInfo.getInt("gameid", 0);
        if (gameId != 0) {
            return gameId;
        } else {
            return getIntFromXml(c, "gameid");
        }
    }

    public static boolean savePkgId(Context c, int pkgId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("pkgid", pkgId);
        return editor.commit();
    }

    /**
     * Same 0-means-unset fallback as getGameId, using key "pkgid".
     */
    public static int getPkgId(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int pkgId = memberInfo.getInt("pkgid", 0);
        if (pkgId != 0) {
            return pkgId;
        } else {
            return getIntFromXml(c, "pkgid");
        }

    }

    public static boolean saveChannelId(Context c, int ChannelId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("channelid", ChannelId);
        return editor.commit();
    }

    /**
     * Reads key "channelid", the one saveChannelId writes, despite the shorter method name.
     */
    public static int getChlId(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int chlId = memberInfo.getInt("channelid", 0);
        if (chlId != 0) {
            return chlId;
        } else {
            return getIntFromXml(c, "channelid");
        }
    }

    public static boolean saveMode(Context c, int mode) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("mode", mode);
        return editor.commit();
    }

    /**
     * A mode of 0 is never returned from the preferences; it comes only when the meta-data "mode"
     * is also missing or 0.
     */
    public static int getMode(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int mode = memberInfo.getInt("mode", 0);
        if (mode != 0) {
            return mode;
        } else {
            return getIntFromXml(c, "mode");
        }
    }

    /**
     * Stores signKey under "signkey"; getSignKey falls back to a meta-data entry of that name.
     */
    public static boolean saveSignKey(Context c, String signKey) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("signkey", signKey);
        return editor.commit();
    }

    public static String getSignKey(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String key = memberInfo.getString("signkey", null);
        if (key != null) {
            return key;
        } else {
            return getStringFromXml(c, "signkey");
        }
    }

    public static boolean saveAppId(Context c, String appId) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putString("appid", appId);
        return editor.commit();
    }

    /**
     * Null when neither source has "appid"; a numeric meta-data value also yields null because
     * getStringFromXml reads it with getString.
     */
    public static String getAppId(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        String appid = memberInfo.getString("appid", null);
        if (appid != null) {
            return appid;
        } else {
            return getStringFromXml(c, "appid");
        }
    }

    /**
     * Writes key "labelling", which getTolabel reads back.
     */
    public static boolean saveTolabel(Context c, int tolabel) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        SharedPreferences.Editor editor = memberInfo.edit();
        editor.putInt("labelling", tolabel);
        return editor.commit();
    }

    /**
     * Like the other int getters, a value of 0 falls back to the meta-data "labelling".
     */
    public static int getTolabel(Context c) {
        SharedPreferences memberInfo = c.getSharedPreferences(USERFILE, 0);
        int label = memberInfo.getInt("labelling", 0);
        if (label != 0) {
            return label;
        } else {
            return getIntFromXml(c, "labelling");
        }
    }


}
