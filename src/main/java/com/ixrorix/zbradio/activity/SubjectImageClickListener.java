/*
 * Opens ImgVpActivity for an image tapped in a subject, passing all of that subject's images, the
 * tapped index as the start position and mode 0. The activity that starts it is reached through
 * the SubjectAdapter given to the constructor.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.bean.ImgVpBean;
import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.widget.ImgSelectListener;

class SubjectImageClickListener implements ImgSelectListener{
	
	private final SubjectBean subject;
	
	SubjectImageClickListener(SubjectAdapter adapter,SubjectBean subject){
		this.adapter=adapter;
		this.subject=subject;
	}
	
	@Override
	public void onImgSelect(View selectedView, int selectedPosition) {
		Intent i=new Intent(adapter.activity,ImgVpActivity.class);
		ImgVpBean bean=new ImgVpBean();	
		bean.startPosition=selectedPosition;
		bean.setImgsWithImg(subject.imgList);
		i.putExtra("bean", bean);
		i.putExtra("mode", 0);
		adapter.activity.startActivity(i);
	}
	
	/**
	 * Assigned in the constructor even though it is declared at the end of the class.
	 */
	final SubjectAdapter adapter;
}
