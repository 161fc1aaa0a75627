package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Baidu map SDK's MapView: no map tiles here; a plain view that draws a grid, the
 * marker (placed relative to the centre) and the centre's coordinates.
 */
public class MapView extends View {
	static final float PX_PER_DEGREE = 20000;
	final BaiduMap map = new BaiduMap(this);
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These lifecycle methods (and the next two) do nothing here, unlike the Baidu map SDK's
	 * MapView, which pauses, resumes and releases its map rendering in them.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
		paint.setColor(Color.rgb(0xD8, 0xD4, 0xCC));
		for (int x = 0; x < w; x += 60) canvas.drawLine(x, 0, x, h, paint);
		for (int y = 0; y < h; y += 60) canvas.drawLine(0, y, w, y, paint);
		if (map.centre != null) {
			paint.setColor(Color.DKGRAY);
			paint.setTextSize(14 * getResources().getDisplayMetrics().density);
			canvas.drawText(String.format("%.5f, %.5f", map.centre.latitude, map.centre.longitude), 10, h - 10, paint);
		}
		if (map.marker == null || map.marker.position == null) {
			return;
		}
		float x = w / 2f, y = h / 2f;
		if (map.centre != null) {
			x += (float) (map.marker.position.longitude - map.centre.longitude) * PX_PER_DEGREE;
			y -= (float) (map.marker.position.latitude - map.centre.latitude) * PX_PER_DEGREE;
		}
		Bitmap icon = map.marker.icon == null ? null : BitmapFactory.decodeResource(getResources(), map.marker.icon.resId);
		if (icon != null) {
			canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
		} else {
			paint.setColor(Color.RED);
			canvas.drawCircle(x, y, 12, paint);
		}
	}
}
