/*
 * Pull-down header whose visible part is a container sized only by setVisibleHeight, from 0
 * upwards. setState switches the hint text, arrow and progress bar between three states and plays
 * rotate animations on the arrow as it moves between normal and ready. The list owning the header
 * drives it by calling setVisibleHeight as the user drags and setState as thresholds are crossed.
 */
package com.ixrorix.zbradio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrorix.zbradio.R;

/**
 * Pull-down header for XListView. The container starts at height 0 and only grows through
 * setVisibleHeight. State is 0 normal, 1 ready to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {
	/**
	 * Holds the inflated header layout; its height is the header's visible height.
	 */
	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	/**
	 * Last state applied by setState, compared against the next request to choose an animation.
	 */
	private int state = 0;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	/**
	 * Length of each arrow rotation in milliseconds.
	 */
	private final int rotateDuration = 180;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public XListViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化视图
	 * @param context
	 */
	private void initView(Context context) {
		// Zero height keeps the header hidden until setVisibleHeight enlarges it.
		LayoutParams lParams = new LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_xlistview_header, null);
		addView(container, lParams);
		setGravity(Gravity.BOTTOM);

		// These views sit inside the container added above, so lookups on this layout find them.
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Rotates the arrow from 0 to -180 degrees around its centre; fill-after keeps it turned
		// once done, and the down animation reverses it.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	/** 获取当前显示中区域高度 */
	public int getVisibleHeight() {
		// The laid-out height, so right after setVisibleHeight it can still show the old value
		// until the next layout pass.
		return container.getHeight();
	}

	/** 
	 * 设置headerView的状态（0 普通，1 准备刷新，2 刷新中）
	 * @param state
	 */
	public void setState(int state) {
		// Repeated calls with the current state return early, so animations run only on a change.
		if (state == this.state) return;
		if (state == 2) {	// 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {	// 显示箭头图片
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case 0:
			// Leaving ready turns the arrow back down; leaving refreshing shows it in its unturned
			// pose.
			if (this.state == 1) 
			{
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2)
			{
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) 
			{
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		// Any other value still shows the arrow, hides the progress bar, keeps the hint and is
		// stored as the state.
		default:
		}
		this.state = state;
	}

	/** 设置HeaderView的高度 */
	public void setVisibleHeight(int height) {
		// Negative heights become 0, so -30 collapses the header instead of failing.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
	
}
