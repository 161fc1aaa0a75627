/*
 * Handles the positive button of the delete dialog. When pressed, it asks the activity reached
 * through the long-click listener to delete the bean this handler was built with.
 */
package com.ixrorix.zbradio.activity;

import android.content.DialogInterface;

import com.ixrorix.zbradio.bean.SubjectBean;

class DeleteClickListener implements DialogInterface.OnClickListener{
	
	DeleteClickListener(SubjectLongClickListener listener,SubjectBean bean){
		this.listener=listener;
		this.bean=bean;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.deleteSubject(bean);
	}
	
	private final SubjectBean bean;
	final SubjectLongClickListener listener;
	
}
