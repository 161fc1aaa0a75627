/*
 * Moves one registered ImageView down by half of each new vertical scroll offset, so a scroll to
 * 300 px shifts it 150 px; until setImageViewToParallax is called, it scrolls as a plain
 * ScrollView.
 */
package com.ixrorix.zbradio.widget.parallaxview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView whose parallax image moves at half the scroll speed.
 */
public class ParallaxScrollView extends ScrollView {

	private ImageView parallaxImage;

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageViewToParallax(ImageView imageView) {
		parallaxImage = imageView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (parallaxImage != null) {
			parallaxImage.setTranslationY(t / 2f);
		}
	}
}
