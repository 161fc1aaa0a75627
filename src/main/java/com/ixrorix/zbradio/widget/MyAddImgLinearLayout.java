/*
 * Holds the local image paths for a post and shows one inflated row per path, keeping imgPathList
 * and the child views in the same order. addImg appends one path and one row, and addImgs rebuilds
 * both from a new list. Each row's click goes to an AddImgClickListener bound to this layout, and
 * the caller's ImgClickListener is kept in imgClickListener.
 */
package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发布的本地图片，每张一行(add_img_layout)，行的顺序同路径列表
 */
public class MyAddImgLinearLayout extends LinearLayout {

	ImgClickListener imgClickListener;
	private List<String> imgPathList = new ArrayList<String>();

	public MyAddImgLinearLayout(Context context) {
		super(context);
	}

	public MyAddImgLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnImgClickedListener(ImgClickListener listener) {
		imgClickListener = listener;
	}

	/**
	 * Returns the live list, so caller changes affect it directly.
	 */
	public List<String> getImgPathList() {
		return imgPathList;
	}

	public void addImg(String imgPath, int requestCode) {
		imgPathList.add(imgPath);
		// Not attached during inflation, so the addView below adds the row exactly once.
		View row = LayoutInflater.from(getContext()).inflate(R.layout.add_img_layout, this, false);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, so a 2000 by 1600 photo becomes 500 by 400
		// and uses far less memory.
		options.inSampleSize = 4;
		((ImageView) row.findViewById(R.id.img_addimg)).setImageBitmap(BitmapFactory.decodeFile(imgPath, options));
		row.setOnClickListener(new AddImgClickListener(this));
		addView(row);
	}

	/**
	 * 图片浏览选择后的列表，替换当前的图片
	 */
	public void addImgs(List<String> imgPaths, int requestCode) {
		// Copied first because the caller may pass getImgPathList itself, which clear would empty
		// before the loop runs.
		List<String> paths = new ArrayList<String>(imgPaths);
		imgPathList.clear();
		removeAllViews();
		for (String path : paths) {
			addImg(path, requestCode);
		}
	}
}
