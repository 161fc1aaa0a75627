/*
 * Reports the result of an image upload started by InteractActivity. It shows a toast on failure,
 * and on success it shows a toast and reloads the list.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InteractImageUploadCallback extends RequestCallBack<String> {
  final InteractActivity activity;
  
  InteractImageUploadCallback(InteractActivity activity) {
    this.activity = activity;
  }

  /**
   * Start and progress events are ignored, so no progress appears during the upload.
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
    // The list is reloaded so the newly uploaded image appears.
    activity.loadInteractList();
  }

}
