package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for com.ant.liao.GifView: plays a GIF resource (android.graphics.Movie) scaled to setShowDimension. */
public class GifView extends View {
	/**
	 * Only COVER exists here; the library's GifImageType also has WAIT_FINISH and SYNC_DECODER.
	 */
	public enum GifImageType {
		COVER
	}

	Movie movie;
	long start;
	int showWidth = -1, showHeight = -1;
	GifImageType type;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		start = 0;
		requestLayout();
		invalidate();
	}

	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	/** Movie decodes at once, so the cover (first frame) shows in every mode. */
	public void setGifImageType(GifImageType type) {
		// Stored but never read here, while the library uses it to choose how decoding proceeds.
		this.type = type;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (showWidth > 0 && showHeight > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else if (movie != null) {
			setMeasuredDimension(movie.width(), movie.height());
		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) {
			start = now;
		}
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - start) % duration));
		canvas.save();
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (getVisibility() == VISIBLE) {
			postInvalidateDelayed(50);
		}
	}
}
