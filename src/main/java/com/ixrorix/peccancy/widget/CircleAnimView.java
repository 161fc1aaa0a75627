/*
 * Draws a circular progress ring that grows from its current sweep toward a target angle, with a
 * counting number in the middle and a fixed unit character to its right. setText turns the number
 * into a target angle at 30 degrees per unit. onMeasure sizes the ring, the text and the unit's
 * position from the smaller side of the view. onDraw paints one frame, adds the step returned by
 * getAcc (first rising, then falling) to the sweep, and requests another frame until the sweep
 * passes the target. The number shown is worked out from the sweep on each frame, so it counts up
 * with the arc.
 */
package com.ixrorix.peccancy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.ixrorix.zbradio.R;

public class CircleAnimView extends View {

	private Paint textPaint;
	private Paint unitPaint;
	private Paint arcPaint;
	private Paint bgPaint;

	private RectF arcRect;
	// 进度
	private int number = 0;
	private int extraOffset = 0;

	/**
	 * Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
	 */
	private float startAngle = -90;
	private float sweepAngle = 1;
	private float speed = 1f;
	private float targetAngle = 0;
	// 圆环进度条线宽
	private int strokeWidth = 15;
	// 背景圆环线宽
	private int bgStrokeWidth = 3;
	private boolean useCenter;
	/** 文字的高 */
	private int textHeight = 0;
	/** 文字的宽 */
	private float textWidth = 0;
	// 文字大小
	private float textSize = 30f;
	// 直径
	private int diameter = 0;
	private float radius = 0;

	private double unitX = 0;
	private double unitY = 0;
	// 中心坐标
	private float centerX;
	private float centerY;

	public CircleAnimView(Context context) {
		super(context);
		initPaints();
	}

	public CircleAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CircleAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private int measureDimension(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		Display display = ((WindowManager) getContext().getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Used for unspecified specs: the screen width divided by 2.5, e.g. 432 px on a 1080 px
		// wide display.
		int defaultSize = (int) (outMetrics.widthPixels / 2.5);
		if (specMode == MeasureSpec.UNSPECIFIED) {
			result = defaultSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = defaultSize;
		}
		return result;
	}

	/** 初始化相关画笔 */
	private void initPaints() {

		arcPaint = new Paint();
		// 圆环进度条颜色
		arcPaint.setColor(Color.CYAN);
		arcPaint.setColor(getResources().getColor(R.color.green_blue));
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		useCenter = false;
		// 画笔的基本属性与arcPaint相同
		bgPaint = new Paint(arcPaint);
		bgPaint.setStrokeWidth(bgStrokeWidth);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(getResources().getColor(R.color.text_color_blue));
		textPaint.setTextAlign(Paint.Align.CENTER);

		unitPaint = new Paint(textPaint);
		unitPaint.setTextAlign(Paint.Align.RIGHT);
		unitPaint.setColor(getResources().getColor(R.color.green_blue));

		setTextSizes(textSize, textSize / 7f);
		measureNumber();
	}

	/** 计算单位文字所在的位置~~ */
	private void layoutUnit() {

		Rect r = new Rect();
		unitPaint.getTextBounds("分", 0, 1, r);
		// 单位文字的宽
		int textWidth = r.right - r.left;

		// The unit is right-aligned, so unitX is where its right edge lands. It starts from the
		// centre plus the half diagonal of diameter and text height, then pulls in by the unit's
		// own width and two stroke widths. unitY uses the same baseline formula as the number in
		// onDraw, so both sit on one line.
		unitX = diameter
				/ 2.0
				+ Math.sqrt(Math.pow((diameter / 2.0), 2)
						+ Math.pow((this.textHeight / 2.0), 2))
				- textWidth - strokeWidth * 2;
		unitY = diameter / 2.0 + this.textHeight / 2.0;
	}

	/** 计算数字的大小~~ */
	private void measureNumber() {
		Rect r = new Rect();

		String text = String.valueOf(number);
		textPaint.getTextBounds(text, 0, text.length(), r);
		textWidth = textPaint.measureText(text);
		textHeight = r.bottom - r.top;
	}

	private float getAcc() {
		// Speeds up by 0.1 per frame while the sweep is at most 80% of the target, then slows by
		// 0.4 per frame while speed stays above 0.4. With a target of 180, for example, it speeds
		// up until the sweep reaches 144.
		if (sweepAngle / targetAngle <= 0.8) {
			speed += 0.1f;
		} else if ((sweepAngle / targetAngle >= 0.8) && (speed > 0.4f)) {
			speed -= 0.4f;
		}
		return speed;
	}

	public void setTextSizes(float textPxSize, float unitPxSize) {
		textPaint.setTextSize(textPxSize);
		unitPaint.setTextSize(unitPxSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Insets the box by half the stroke so the 15 px ring stays inside the diameter square.
		arcRect = new RectF((float) strokeWidth / 2,
				(float) strokeWidth / 2, diameter - (float) strokeWidth / 2,
				diameter - (float) strokeWidth / 2);
		canvas.drawCircle(centerX, centerY, radius, bgPaint);
		canvas.drawArc(arcRect, startAngle, sweepAngle, useCenter, arcPaint);

		// The step is added after drawing, so the number below shows the new sweep, not the one
		// just drawn.
		sweepAngle += getAcc();
		if(speed>targetAngle){
			speed=targetAngle;
		}

		Rect r = new Rect();

		// 30 degrees per unit, the inverse of setText: a sweep of 150 shows 5.
		String text = String.valueOf((int)(sweepAngle/30));
		textPaint.getTextBounds(text, 0, text.length(), r);
		int textHeight = r.bottom - r.top;

		// 绘制中间的文字
		canvas.drawText(text, (int) (diameter / 2.0),
		(int)(diameter / 2.0 + textHeight / 2.0),
		textPaint);
		// 绘制单位文字
		canvas.drawText("分", (int) unitX, (int) unitY, unitPaint);
		if (sweepAngle <= targetAngle) {
			invalidate();
		}
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = measureDimension(widthMeasureSpec);
		int height = measureDimension(heightMeasureSpec);

		setMeasuredDimension(width, height);

		diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
		

		radius = (float) diameter / 2 - (float) bgStrokeWidth / 2;
		centerX = (float) (diameter / 2.0);
		centerY = (float) (diameter / 2.0);
		// Two-digit numbers get a smaller font, 0.6 instead of 0.75 of the diameter; the unit is
		// always a tenth.
		if (number >= 10) {
			setTextSizes(diameter * 0.6f, diameter * 0.1f);
		} else {
			setTextSizes(diameter * 0.75f, diameter * 0.1f);
		}

		measureNumber();
		layoutUnit();
	}

	@Override
	public void setAnimation(Animation animation) {
		super.setAnimation(animation);
	}
	public void setText(int num) {
		this.number = num;
		// Integer arithmetic with 360 degrees for 12 units: 5 gives 150, and 12 gives a full ring.
		// sweepAngle and speed are not reset here, so the arc carries on from where it is.
		this.targetAngle=360*number/12;
		invalidate();
	}
}
