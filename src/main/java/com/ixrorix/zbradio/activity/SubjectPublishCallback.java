/*
 * Drives the publish request of the comment dialog: the start hook opens a cancellable progress
 * dialog in activity.progressDialog, the end hook dismisses it, and failure shows a toast. On
 * success, the comment dialog closes, the list refresh starts through onRefreshStarted, and the
 * dialog's images are uploaded under the id the reply returns.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectPublishCallback extends DefaultAsyncCallback {
    final AnchorSubjectComment activity;

    SubjectPublishCallback(AnchorSubjectComment activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAsyncEndExecute(int result, JSONObject data) {
        super.onAsyncEndExecute(result, data);
        // Relies on onAsyncPerExecute having set progressDialog first.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onAsyncFailed(int result, JSONObject data) {
        super.onAsyncFailed(result, data);
        ToastUtils.showToast(activity, "发布失败,请重新发布");
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
        activity.progressDialog = ProgressDialog.show(activity, null,
                "卖力的发布中...", true, true);
    }

    @Override
    public void onAsyncSucceed(int result, JSONObject data) {
        super.onAsyncSucceed(result, data);
        activity.commentDialog.dismiss();
        activity.onRefreshStarted(activity.pullToRefreshLayout);
        try {
            // 发布成功后按返回的id上传图片
            activity.commentDialog.uploadImages(data.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
