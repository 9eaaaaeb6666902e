/*
 * Serves bitmaps, drawables and strings looked up by int key. Bitmaps come from ImageParser and
 * are cached in the static bitmaps array. Drawables wrap them at a density that is computed once
 * and kept in density. Strings are delegated to StringParser.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

public class ResManager {

    private static final int AREA_INDEX_IMAGE = 1;
    private static final int AREA_INDEX_STRING = 2;
    private static final String NAME_ASSET_RES = "resource_binary";
    private static final boolean DEBUG = false;

    private static int density = 0;
    private static SparseArray<String> strings = new SparseArray<String>();
    private static SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    /**
     * Checks the cache, then calls getBitmap, which fills the cache; returns null when no bitmap
     * exists for key.
     */
    public static Drawable getDrawable(Context mContext, int key) {
        if (bitmaps.get(key) != null) {
            return getDrawable(mContext, bitmaps.get(key));
        }

        Bitmap bm = getBitmap(mContext, key);
        if (bm != null) {
            return getDrawable(mContext, bm);
        }
        return null;
    }

    public static Drawable getDrawable(Context mContext, Bitmap bm) {
        BitmapDrawable bd = new BitmapDrawable(bm);
        bd.setTargetDensity(getTargetDensity(mContext));
        return bd;
    }

    private static int getTargetDensity(Context mContext) {
        // Computed from the first Context only and reused afterwards. Example: densityDpi 480
        // gives 480*480/240 = 960, 240 gives 240, and 160 gives 106 after truncation.
        if (density == 0) {
            int realDensity = mContext.getResources().getDisplayMetrics().densityDpi;
            density = (int) ((float) (realDensity * realDensity) / 240f);
        }
        return density;
    }

    public static Bitmap getBitmap(Context mContext, int key) {
        if (bitmaps.get(key) != null) {
            return bitmaps.get(key);
        }

        Bitmap bm = ImageParser.getBitmap(key);
        // A null result is stored too, but get returns null for it, so the next call asks
        // ImageParser again.
        bitmaps.put(key, bm);
        return bm;

    }

    public static synchronized String getString(Context mContext, int key) {
        return StringParser.getString(key);
    }

    /**
     * Fills strings from UTF-8 "key=value" lines, skipping lines that start with "#" or lack "=";
     * the value is everything after the first "=", so "3=a=b" maps 3 to "a=b". Reading stops at
     * the first empty line, and a non-integer key throws NumberFormatException.
     */
    private static void parseString(byte[] bytes)
            throws UnsupportedEncodingException, IOException {
        String data = new String(bytes, "utf-8");
        BufferedReader br = new BufferedReader(new StringReader(data));

        String line = null;
        while (!TextUtils.isEmpty(line = br.readLine())) {
            if (line.contains("=") && !line.startsWith("#")) {

                int start = line.indexOf("=");
                strings.put(Integer.valueOf(line.substring(0, start)),
                        line.substring(start + 1));
            }
        }
    }

}
