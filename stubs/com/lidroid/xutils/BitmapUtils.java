package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2 BitmapUtils: loads an image URL (http or file
 * path) off the main thread, decodes it with BitmapFactory and shows it in the view (or hands it
 * to the callback) on the main thread; memory cache, loading / failed placeholders.
 */
public class BitmapUtils {
	static final ExecutorService pool = Executors.newFixedThreadPool(3);
	static final Handler main = new Handler(Looper.getMainLooper());
	final Context context;
	final Map<View, String> pending = new WeakHashMap<View, String>();
	/**
	 * Null unless a subclass sets it, so by default nothing is cached. xUtils' BitmapUtils keeps
	 * both a memory cache and a disk cache by default, and this stub has no disk cache at all.
	 */
	protected LruCache<String, Bitmap> cache;
	protected int loadingImage, failedImage;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void display(ImageView view, String url) {
		display(view, url, null);
	}

	public <T extends View> void display(final T view, final String url, final BitmapLoadCallBack<T> callback) {
		pending.put(view, url);
		Bitmap cached = cache != null && url != null ? cache.get(url) : null;
		if (cached != null || url == null || url.length() == 0) {
			done(view, url, cached, callback);
			return;
		}
		if (callback == null && loadingImage != 0) {
			((ImageView) view).setImageResource(loadingImage);
		}
		pool.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(url);
				if (bitmap != null && cache != null) {
					cache.put(url, bitmap);
				}
				main.post(new Runnable() {
					public void run() {
						if (url.equals(pending.get(view))) {
							done(view, url, bitmap, callback);
						}
					}
				});
			}
		});
	}

	<T extends View> void done(T view, String url, Bitmap bitmap, BitmapLoadCallBack<T> callback) {
		pending.remove(view);
		Drawable failed = failedImage != 0 ? context.getResources().getDrawable(failedImage) : null;
		if (callback != null) {
			if (bitmap != null) {
				// This always reports URI, even for a bitmap taken from the memory cache, where
				// xUtils reports MEMORY_CACHE.
				callback.onLoadCompleted(view, url, bitmap, new BitmapDisplayConfig(loadingImage, failedImage), BitmapLoadFrom.URI);
			} else {
				callback.onLoadFailed(view, url, failed);
			}
		} else if (bitmap != null) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			((ImageView) view).setImageDrawable(failed);
		}
	}

	/** The image scaled down by powers of two to at most about 1024 px, or null. */
	static Bitmap decode(String url) {
		try {
			InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			o.inJustDecodeBounds = false;
			o.inSampleSize = 1;
			while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1024) {
				o.inSampleSize *= 2;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, o);
		} catch (Exception e) {
			return null;
		}
	}
}
