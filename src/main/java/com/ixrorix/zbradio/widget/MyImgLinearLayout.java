/*
 * Builds a row of square network images from ImgVpBean.Img entries, loading each through
 * ImageUtils' default loader. When clickable, each image gets an ImgItemClickHandler carrying its
 * index, and the listener passed to setOnImgClickedListener is stored in imgClickListener.
 */
package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.util.ImageUtils;

import java.util.List;

/**
 * 一行网络图片，可点击时把图片索引交给监听器
 */
public class MyImgLinearLayout extends LinearLayout {

	ImgSelectListener imgClickListener;

	public MyImgLinearLayout(Context context) {
		super(context);
	}

	public MyImgLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Appends to any existing children, so calling it twice shows the images twice; remove the old
	 * views first to replace them.
	 */
	public void setImages(Context context, List<ImgVpBean.Img> imgs, boolean clickable) {
		int size = getResources().getDimensionPixelSize(R.dimen.picture_img_view_height);
		for (int i = 0; i < imgs.size(); i++) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams params = new LayoutParams(size, size);
			// The gap is a tenth of the side length, so a 200 px image is followed by a 20 px gap.
			params.rightMargin = size / 10;
			ImageUtils.getDefaultLoader(context).displayImage(image, imgs.get(i).img);
			if (clickable) {
				image.setOnClickListener(new ImgItemClickHandler(this, i));
			}
			addView(image, params);
		}
	}

	/**
	 * Same as setImages.
	 */
	public void showImages(Context context, List<ImgVpBean.Img> imgs, boolean clickable) {
		setImages(context, imgs, clickable);
	}

	public void setOnImgClickedListener(ImgSelectListener listener) {
		imgClickListener = listener;
	}
}
