/*
 * Drives the UI around a subject-delete request, and each hook first runs the base callback's
 * handling. Before the request it opens a cancelable progress dialog; on success it toasts and
 * reloads the subject list; on failure it toasts; at the end it dismisses the dialog.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONObject;

class DeleteSubjectCallback extends DefaultAsyncCallback{
	
	DeleteSubjectCallback(AnchorRoomDetailActivity activity,Context context,boolean showNotice){
		super(context,showNotice);
		this.activity=activity;
	}

	@Override
	public void onAsyncEndExecute(int id, JSONObject result) {
		super.onAsyncEndExecute(id, result);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onAsyncFailed(int id, JSONObject result) {
		super.onAsyncFailed(id, result);
		ToastUtils.showToast(activity, "删除失败");
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		// The dialog is stored on the activity rather than here, so that onAsyncEndExecute can
		// dismiss the same instance.
		activity.progressDialog=ProgressDialog.show(activity, "", "删除中...", true, true);
	}

	@Override
	public void onAsyncSucceed(int id, JSONObject result) {
		super.onAsyncSucceed(id, result);
		ToastUtils.showToast(activity, "删除成功");
		activity.loadSubjects(false,0);
	}
	
	final AnchorRoomDetailActivity activity;
}
