package com.ixrorix.zbradio.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.bitmap.loader.BitmapLoader;
import com.ixrorix.zbradio.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for scaling bitmaps, sharing image loaders and writing bitmaps to files.
 */
public class ImageUtils {

	/**
	 * 将图片缩放到指定的宽高
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap image, int width,
			int height) {
		int w = image.getWidth();
		int h = image.getHeight();

		// 计算缩放比例
		float scaleWidth = ((float) width) / w;
		// Each axis scales on its own, so the aspect ratio is not kept. For example, 200x100
		// scaled to 50x50 gives factors 0.25 and 0.5.
		float scaleHeight = ((float) height) / h;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(image, 0, 0, w, h, matrix, true);
	}

	private static BitmapLoader defaultLoader;
	private static BitmapLoader placeholderLoader;

	/**
	 * Builds one loader per process and returns it on every later call, ignoring the later
	 * context. A null context returns null and builds nothing.
	 */
	public static BitmapLoader getDefaultLoader(Context context) {
		if (context == null) {
			return null;
		}
		if (defaultLoader == null) {
			defaultLoader = new BitmapLoader(context);
			defaultLoader.setCacheEnabled(true);
			defaultLoader.setLoadingImage(R.drawable.abc_ic_clear);
			defaultLoader.setLoadFailedImage(R.drawable.abc_ic_clear);
		}
		return defaultLoader;
	}

	/**
	 * The shared default loader, as getDefaultLoader.
	 */
	public static BitmapLoader getInstance(Context context) {
		return getDefaultLoader(context);
	}

	/**
	 * Only the first call's errorIMG is used. Later calls get the same loader whatever placeholder
	 * they pass.
	 */
	public static BitmapLoader getPlaceholderLoader(Context context, int errorIMG) {
		if (context == null) {
			return null;
		}
		if (placeholderLoader == null) {
			placeholderLoader = new BitmapLoader(context);
			placeholderLoader.setCacheEnabled(true);
			placeholderLoader.setLoadingImage(errorIMG);
			placeholderLoader.setLoadFailedImage(errorIMG);
		}
		return placeholderLoader;
	}

	public static File writeCropTempFile(Context context, Bitmap image)
			throws IOException {
		// Falls back to internal cache when external storage gives no directory.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		// A new name each time, so an image loader never shows a cached earlier crop for it.
		File txTmp = new File(dir, "crop_tx" + System.currentTimeMillis() + ".png");
		if (!txTmp.exists()) {
			txTmp.createNewFile();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 0 has no effect.
		image.compress(Bitmap.CompressFormat.PNG, 0, baos);
		byte[] output = baos.toByteArray();
		FileOutputStream fos = new FileOutputStream(txTmp);
		fos.write(output);
		fos.close();
		return txTmp;
	}

	/**
	 * The context must be an Activity because of the cast below. Returns the DATA column of the
	 * first row, or null when there is none.
	 */
	public static String getImagePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		context.getContentResolver();
		String[] proj = { MediaStore.Images.Media.DATA };
		// 查询多媒体数据库
		Cursor cursor = ((Activity) context).managedQuery(uri, proj, null,
				null, null);
		// no media row for the Uri: no path
		if (cursor == null) {
			return null;
		}
		// 获得数据列的索引值
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// 将光标移至开头 ，这个很重要，不小心很容易引起越界
		if (!cursor.moveToFirst()) {
			return null;
		}
		// 最后根据索引值获取图片路径
		return cursor.getString(column_index);
	}

	/**
	 * Creates the folder with its missing parents. On success returns path + separator + fileName,
	 * else null.
	 */
	public static String saveBitmap(Bitmap bitmap, String path, String fileName) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path + File.separator + fileName);
			if (fos != null) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
				fos.flush();
				fos.close();
			}
			return path + File.separator + fileName;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
