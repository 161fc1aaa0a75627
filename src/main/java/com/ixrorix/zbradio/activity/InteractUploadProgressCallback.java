package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.util.ToastUtils;

class InteractUploadProgressCallback extends com.b.a.e.a.d<String> {
  final InteractActivity activity;
  
  InteractUploadProgressCallback(InteractActivity activity) {
    this.activity = activity;
  }

  @Override
  public void b() {
    
  }

  @Override
  public void a(long total, long current, boolean isUploading) {
    
  }

  @Override
  public void a(com.b.a.d.c exception, String strMsg) {
    // On failure only the toast is shown, and the list is not reloaded.
    ToastUtils.showToast(activity, "上传失败");
  }

  @Override
  public void a(com.b.a.e.h<String> response) {
    ToastUtils.showToast(activity, "上传完毕");
    // The list is reloaded after the upload completes.
    activity.loadInteractList();
  }

}
