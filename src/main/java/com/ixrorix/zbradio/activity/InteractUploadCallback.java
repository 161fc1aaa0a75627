package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.util.ToastUtils;

class InteractUploadCallback extends com.b.a.e.a.d<String> {
  final InteractActivity activity;
  
  InteractUploadCallback(InteractActivity activity) {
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
    ToastUtils.showToast(activity, "上传失败");
  }

  @Override
  public void a(com.b.a.e.h<String> response) {
    ToastUtils.showToast(activity, "上传完毕");
    // The list is reloaded from the server afterwards.
    activity.loadInteractList();
  }
}
