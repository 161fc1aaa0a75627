/*
 * Opens the image viewer for one post when a picture is tapped. It packs the post's image list and
 * the tapped index into an ImgVpBean and starts ImgVpActivity with it as "bean" and mode 0. The
 * post is captured when the row is bound, so a tap always refers to the post that row showed.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.activity.ImgVpActivity;
import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

class SubjectImageClickListener implements ImgSelectListener {
	final SubjectAdapter adapter;
	private final SubjectBean bean;

	SubjectImageClickListener(SubjectAdapter adapter, SubjectBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onImgSelect(View view, int position) {
		Intent intent = new Intent(adapter.context, ImgVpActivity.class);
		ImgVpBean imgBean = new ImgVpBean();
		imgBean.startPosition = position;
		imgBean.setImgsWithImg(bean.imgList);
		intent.putExtra("bean", imgBean);
		intent.putExtra("mode", 0);
		adapter.context.startActivity(intent);
	}
}
