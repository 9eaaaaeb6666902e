/*
 * Renders a View into an ARGB_8888 Bitmap and writes Bitmaps as PNG files into the shared Pictures
 * directory. getViewBitmap lays out a view that has no size yet, so it also works on views never
 * attached to a window. saveImageToGallery then tells the media scanner about the new file so
 * gallery apps can list it.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把视图保存为图片
 */
public class ImgUtils {

	/** 未布局的视图先测量布局，再绘制成Bitmap */
	public static Bitmap getViewBitmap(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			// UNSPECIFIED with size 0 lets the view take its own preferred size.
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// createBitmap rejects a zero width or height, so a view that still measures empty yields
		// a 1x1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 保存到相册目录并通知媒体库 */
	public static boolean saveImageToGallery(Context context, Bitmap bmp) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result of mkdirs is not needed, because a missing directory surfaces as an exception
		// when the file is opened.
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			CXLog.i("保存图片失败:" + e);
			return false;
		}
		// The scan is requested only after the file has been written and closed.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}
}
