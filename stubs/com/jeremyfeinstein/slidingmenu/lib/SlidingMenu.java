package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for jfeinstein's SlidingMenu: a menu view behind the content view; opening slides
 * the content to the right, leaving behindOffset px of it in sight, and applies the canvas
 * transformer to the menu as it moves.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;

	/** Transforms the menu's canvas while it slides (percentOpen 0..1). */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	View behind, above;
	CanvasTransformer transformer;
	int behindOffset, behindWidth = -1, touchModeAbove = TOUCHMODE_MARGIN;
	float percentOpen;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		if (above != null) {
			removeView(above);
		}
		above = view;
		addView(view);
		slide(percentOpen);
	}

	public void setMenu(View view) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		addView(view, 0);
		slide(percentOpen);
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		this.transformer = transformer;
	}

	/** Width of the content left in sight when the menu is open. */
	public void setBehindOffset(int px) {
		behindOffset = px;
		behindWidth = -1;
	}

	public void setBehindWidth(int px) {
		behindWidth = px;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return percentOpen > 0;
	}

	public void showMenu() {
		animateTo(1);
	}

	public void showContent() {
		animateTo(0);
	}

	public void toggle() {
		animateTo(isMenuShowing() ? 0 : 1);
	}

	void animateTo(float target) {
		ValueAnimator animator = ValueAnimator.ofFloat(percentOpen, target).setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator a) {
				slide((Float) a.getAnimatedValue());
			}
		});
		animator.start();
	}

	void slide(float percent) {
		percentOpen = percent;
		int width = behindWidth >= 0 ? behindWidth : getWidth() - behindOffset;
		if (above != null) {
			above.setTranslationX(percent * Math.max(width, 0));
		}
		if (behind != null) {
			behind.setVisibility(percent > 0 ? VISIBLE : INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != behind || transformer == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int save = canvas.save();
		transformer.transformCanvas(canvas, percentOpen);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(save);
		return more;
	}
}
