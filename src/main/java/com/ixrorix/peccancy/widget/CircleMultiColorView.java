/*
 * Draws a ring split into coloured slices by percentage, with a white gap before each slice.
 * Whenever the percents or the gap width change, they are turned into segmentAngles, a list that
 * alternates gap and slice angles. onDraw walks that list clockwise from startAngle and advances
 * the angle after each arc. Colours come from a static array of colour resource ids, so setColors
 * affects every instance.
 */
package com.ixrorix.peccancy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixrorix.zbradio.R;

public class CircleMultiColorView extends TextView {
	RectF arcRect;
	private float paintWidth;
	private float divideWidth;
	// 占比
	private float[] percents = { 10f, 20f, 30f, 20f, 15f, 5f };
	// 线段和间距的角度，其中偶数位为间距，奇数位为线段
	private float[] segmentAngles;
	private Paint arcPaint;
	/** 颜色数组， */
	public static int circleColors[] = { R.color.circle_1, R.color.circle_2,
			R.color.circle_3, R.color.circle_4, R.color.circle_5,
			R.color.circle_6, R.color.circle_7, R.color.circle_8,
			R.color.circle_9, R.color.circle_10 };
	float arcLeft ;
	float arcRight;

	// 起始角度位置
	float startAngle = -90.0f;

	public CircleMultiColorView(Context context) {
		super(context);
		initAttributes(null);
	}

	public CircleMultiColorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleMultiColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.CircleMultiColorView);
		// 索引 1：圆环线宽，索引 0：间距宽度
		paintWidth = a.getDimension(R.styleable.CircleMultiColorView_paint_width, 30f);
		// If the attributes are absent, the widths default to 30 and 3.
		divideWidth = a.getDimension(R.styleable.CircleMultiColorView_divide_width, 3f);
		a.recycle();

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(paintWidth);
		arcPaint.setColor(Color.WHITE);
		segmentAngles = new float[percents.length * 2];
		for (int i = 0; i < segmentAngles.length; i += 2) {
			segmentAngles[i] = divideWidth;
			// Each gap plus its slice equals that slice's share of 360 degrees. For example, 10%
			// with a gap of 3 gives a gap of 3 and an arc of 33. divideWidth is used directly as
			// degrees, and the default percents total 100, so the pairs fill the circle.
			segmentAngles[i + 1] = (percents[i / 2] / 100f) * 360f - divideWidth;
		}
	}

	public int[] getColors() {
		return circleColors;
	}

	public float getDivideWidth() {
		return divideWidth;
	}

	public float getStartAngle() {
		return startAngle;
	}

	public float getPaintWidth() {
		return paintWidth;
	}

	public float[] getPercents() {
		return percents;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆环区域框架
		arcLeft = getPaddingLeft() + (paintWidth / 2f);
		// The box is a square sized only from the width and left padding, so the height and top
		// padding do not move it.
		arcRight = getWidth() - getPaddingRight() - (paintWidth / 2f);
		 arcRect = new RectF(arcLeft, arcLeft, arcRight, arcRight);
		// 有些情况下只有一个颜色，这时需要将所有的角度都用来绘制这个颜色
		if (percents.length == 1) {
		arcPaint.setColor(getResources().getColor(circleColors[0]));
		 canvas.drawArc(arcRect, startAngle, 360, false, arcPaint);
		} else {
			// each draw starts again from startAngle
			float angle = startAngle;
			for (int i = 0; i < segmentAngles.length; i++) {
				// 画笔颜色设置,其中偶数位为白色间距~，奇数位为线段的颜色~
		// 由于是循环绘制的，为了方便查找颜色就将数组的色值循环出现，这样就可以无限累加啦~
				if (i % 2 == 0) {
					arcPaint.setColor(Color.WHITE);
				} else {
					// Arc i is slice i / 2, so it takes the same color as that row's legend
					// (WeiZhangCountAdapter), and colors repeat once slices pass the length.
					arcPaint.setColor(getResources().getColor(
							circleColors[(i / 2 % circleColors.length)]));
				}
				canvas.drawArc(arcRect, angle, segmentAngles[i], false,
						arcPaint);
				// 计算起始位置是上一起始位置+上一个线段与间距的角度
				angle += segmentAngles[i];
			}
		}
	}

	public void setColors(int[] colors) {
		if (colors!=null) {
			if (colors.length>0) {
				// Replaces the shared static array for every instance; a null or empty array is
				// ignored.
				CircleMultiColorView.circleColors = colors;
				invalidate();
			}
		}
	}

	public void setDivideWidth(float width) {
		this.divideWidth = width;
		// the gaps take the new width
		setPercents(percents);
	}

	public void setStartAngle(float angle) {
		this.startAngle = angle;
		invalidate();
	}

	public void setPaintWidth(float width) {
		// onDraw rebuilds its box from paintWidth on each draw, so a wider stroke still stays
		// inside the view.
		this.paintWidth = width;
		arcPaint.setStrokeWidth(width);
		invalidate();
	}

	public void setPercents(float[] percents) {
		if (percents!=null) {
			if (percents.length == 0) {
				// An empty array becomes one full slice, which onDraw paints as a single ring in
				// the first colour; null leaves everything unchanged.
				percents = new float[] { 100f };
			}
			this.percents = percents;

			segmentAngles = new float[percents.length * 2];
			for (int i = 0; i < segmentAngles.length; i += 2) {
				segmentAngles[i] = divideWidth;
				segmentAngles[i + 1] = (percents[i / 2] / 100f) * 360f
						- divideWidth;
			}
			invalidate();
		}
	}
}
