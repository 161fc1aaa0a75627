/*
 * Grabs an Activity window's rendered view as a Bitmap, and writes a bitmap to a PNG file,
 * returning its path.
 */
package com.ixrorix.peccancy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {

	public static Bitmap captureWindow(Activity act, int width, int height) {
		Bitmap screenshot = Bitmap.createBitmap(width,
				height, Bitmap.Config.ARGB_8888);
		View view = act.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		// The returned bitmap is the decor view's drawing cache, owned by that view, and the cache
		// stays enabled after this call.
		screenshot = view.getDrawingCache();
		return screenshot;
	}

	public static String saveBitmap(Bitmap bitmap, String path, String fileName) {

		File dirs = new File(path);
		if (!dirs.exists()) {
			// mkdir creates only the last directory level. If a parent is missing, the open below
			// fails into the FileNotFoundException catch and "" is returned.
			dirs.mkdir();
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(path + File.separator + fileName);

			if (null != fOut) {
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				fOut.flush();
				fOut.close();
			}
			return path + File.separator + fileName; 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// a failed compress or flush still closes the file
			try {
				fOut.close();
			} catch (IOException closing) {
				closing.printStackTrace();
			}
		}

		return "";
	}
}
