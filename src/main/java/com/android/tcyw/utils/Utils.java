/*
 * Unrelated static helpers: rounded-corner ShapeDrawables built from one eight-value radius array,
 * Toast and AlertDialog display, unwrapping a Context to its Activity, and input and environment
 * checks by regular expression, screen size class and package lookup.
 */
package com.android.tcyw.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 通用工具
 */
public class Utils {

	/** 四角圆角的边框或色块，padding为0时为实心 */
	public static ShapeDrawable createRoundCornerShapeDrawable(float radius, float padding, int color) {
		return createShapeDrawable(radius, radius, padding, color);
	}

	/** 只有左边两个角是圆角 */
	public static ShapeDrawable createLeftRoundCornerShapeDrawable(float radius, float padding, int color) {
		return createShapeDrawable(radius, 0, padding, color);
	}

	/** 只有右边两个角是圆角 */
	public static ShapeDrawable createRightRoundCornerShapeDrawable(float radius, float padding, int color) {
		return createShapeDrawable(0, radius, padding, color);
	}

	private static ShapeDrawable createShapeDrawable(float left, float right, float padding, int color) {
		// 顺序：左上、右上、右下、左下，每个角两个值
		float[] rids = new float[] { left, left, right, right, right, right, left, left };
		// The same radii shape the inner edge, and the inset is padding on every side, so a
		// nonzero padding draws a ring that many pixels wide. With 0 the inner rectangle is as
		// large as the outer one, and RoundRectShape does not cut it out.
		ShapeDrawable shapedrawable = new ShapeDrawable(new RoundRectShape(rids,
				new RectF(padding, padding, padding, padding), rids));
		shapedrawable.getPaint().setColor(color);
		return shapedrawable;
	}

	/** 提示显示在屏幕中间 */
	public static void setToastStyle(Toast toast) {
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	public static Activity getActivity(Context ctx) {
		// Walks the chain of wrapped base contexts until one is an Activity. A null context, or
		// reaching one that is not a wrapper, gives null.
		while (ctx instanceof ContextWrapper) {
			if (ctx instanceof Activity) {
				return (Activity) ctx;
			}
			ctx = ((ContextWrapper) ctx).getBaseContext();
		}
		return null;
	}

	public static void showMsgDialog(Context ctx, String msg) {
		// Showing a dialog needs an Activity window, so ctx has to be an Activity context. The
		// button has no listener and only dismisses the dialog.
		new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton("确定", null).show();
	}

	/** 中国大陆手机号：11位，13-19开头 */
	public static boolean isMobileNO(String mobiles) {
		// matches checks the whole string, so "13800000001" passes, while "12345",
		// "+8613800000001" and null fail.
		return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
	}

	public static boolean isPad(Context ctx) {
		// Masks out the size class from screenLayout. LARGE and XLARGE count as a pad; NORMAL and
		// SMALL do not.
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** 全部是汉字 */
	public static boolean isChinese(String str) {
		// At least one character is required, so the empty string gives false, and any letter,
		// digit or space also gives false.
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 是否安装了微信 */
	public static boolean isWeixinAvailable(Context ctx) {
		try {
			// A successful lookup means the package is installed; NameNotFoundException means it
			// is not.
			ctx.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
