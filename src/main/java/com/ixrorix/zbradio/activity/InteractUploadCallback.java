/*
 * Reports the result of a file upload for InteractActivity. It shows a toast on failure, and on
 * success it shows a toast and reloads the list.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InteractUploadCallback extends RequestCallBack<String> {
  final InteractActivity activity;
  
  InteractUploadCallback(InteractActivity activity) {
    this.activity = activity;
  }

  /**
   * Start and progress events are ignored, so no upload progress is displayed.
   */
  @Override
  public void onStart() {
    
  }

  @Override
  public void onLoading(long total, long current, boolean isUploading) {
    
  }

  @Override
  public void onFailure(HttpException exception, String strMsg) {
    ToastUtils.showToast(activity, "上传失败");
  }

  @Override
  public void onSuccess(ResponseInfo<String> response) {
    ToastUtils.showToast(activity, "上传完毕");
    // Reloading shows the uploaded item in the list.
    activity.loadInteractList();
  }
}
