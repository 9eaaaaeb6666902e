// Stands in for the kit's image table; the images in img/ are plain placeholders (solid shapes), not the real art.
package com.android.tcyw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageParser {

	/** Decodes img/<key>.png beside this class, or null when there is none. */
	public static Bitmap getBitmap(int key) {
		// The path has no leading slash, so it resolves against this class's package: key 12 reads
		// img/12.png under com/android/tcyw/utils.
		InputStream in = ImageParser.class.getResourceAsStream("img/" + key + ".png");
		if (in == null) {
			return null;
		}
		try {
			// decodeStream gives null for data it cannot decode. The stream is closed in either
			// case, and a failed close is ignored.
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
