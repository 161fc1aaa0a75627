/*
 * Handles long presses on the subject list. It shows a one-button delete dialog only when a user
 * is logged in and that user's id equals the subject's creator id.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixrorix.zbradio.bean.SubjectBean;
import com.ixrorix.zbradio.bean.UserBean;

class SubjectLongClickListener implements AdapterView.OnItemLongClickListener{
	
	SubjectLongClickListener(AnchorRoomDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		final SubjectBean bean = (SubjectBean) parent.getItemAtPosition(position);

		// only the author of a subject may delete it
		if (UserBean.isLogin(activity)) {
			if (activity.user.id.equals(bean.createUid)) {
				AlertDialog dialog = new AlertDialog.Builder(activity)
						.setPositiveButton(
								"删除",
								new DeleteClickListener(this,bean)
								).create();
				dialog.show();
			}
		}
		// Returns true in every case, so the long press is consumed and no normal item click
		// follows, even when no dialog was shown.
		return true;
	}
	
	final AnchorRoomDetailActivity activity;
}
