/*
 * Opens the image viewer from a list row's image strip. There is one listener per subject. A tap
 * packs the subject's image list and the tapped index into an ImgVpBean and starts ImgVpActivity
 * from the adapter's activity, with "mode" 0.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

/**
 * 列表项中的图片区域的点击事件监听
 */
class RelativeMeImageClickListener implements ImgSelectListener {
	final RelativeMeSubjectAdapter parentAdapter;
	private final SubjectBean subject;

	RelativeMeImageClickListener(RelativeMeSubjectAdapter parentAdapter,
			SubjectBean subject) {
		this.parentAdapter = parentAdapter;
		this.subject = subject;
	}

	/**
	 * Opens the image viewer over this subject's images. startPosition is the index of the tapped
	 * image within imgList.
	 */
	@Override
	public void onImgSelect(View view, int startPosition) {
		Intent intent = new Intent(this.parentAdapter.activity,
				ImgVpActivity.class);
		ImgVpBean imgVpMap = new ImgVpBean();
		// startPosition is an index into imgList, so tapping the third image gives 2.
		imgVpMap.startPosition = startPosition;
		imgVpMap.setImgsWithImg(this.subject.imgList);
		intent.putExtra("bean", imgVpMap);
		intent.putExtra("mode", 0);
		this.parentAdapter.activity.startActivity(intent);
	}
}
