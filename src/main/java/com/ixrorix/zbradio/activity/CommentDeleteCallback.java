/*
 * Drives the delete request on the comment page through activity.progressDialog: the start hook
 * opens an indeterminate, cancellable dialog and the end hook dismisses it. Failure and success
 * each show a toast, and success also reloads the comment list.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONObject;

/**
 * Deletes a comment, showing progress and a toast for the result.
 */
class CommentDeleteCallback extends DefaultAsyncCallback {
    final AnchorSubjectComment activity;

    CommentDeleteCallback(AnchorSubjectComment activity, Context context,
                          boolean showNoNetWork) {
        // showNoNetWork is passed straight to the base callback.
        super(context, showNoNetWork);
        this.activity = activity;
    }

    @Override
    public void onAsyncEndExecute(int result, JSONObject data) {
        super.onAsyncEndExecute(result, data);

        // Relies on onAsyncPerExecute having created progressDialog before this runs.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onAsyncFailed(int result, JSONObject data) {
        super.onAsyncFailed(result, data);
        ToastUtils.showToast(activity, "删除失败");
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
        activity.progressDialog = ProgressDialog.show(activity, "", "删除中...",
                true, true);
    }

    @Override
    public void onAsyncSucceed(int result, JSONObject data) {
        super.onAsyncSucceed(result, data);
        ToastUtils.showToast(activity, "删除成功");
        // The list is reloaded so the deleted comment disappears.
        activity.loadComments(false, 0);
    }

}
