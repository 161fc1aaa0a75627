/*
 * End listener for the 300 ms alpha animation that ImageLoadListener starts on a goods image. When
 * the animation ends, it makes the image visible again after it was hidden while the animation
 * ran.
 */
package com.ixrorix.zbradio.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class FadeInAnimatorListener extends AnimatorListenerAdapter
{
	private final ImageView imageView;
	final ImageLoadListener imageLoadListener;

	FadeInAnimatorListener(ImageLoadListener imageLoadListener, ImageView imageView)
	{
		this.imageLoadListener = imageLoadListener;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		imageView.setVisibility(View.VISIBLE);
	}
}
