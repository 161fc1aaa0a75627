/*
 * After a message is sent successfully, this reloads InteractActivity's list and clears the input.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONObject;

class InteractSendCallback extends DefaultAsyncCallback {
  final InteractActivity activity;
  
  InteractSendCallback(InteractActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public void onAsyncSucceed(int status, JSONObject result) {
    super.onAsyncSucceed(status, result);
    
    activity.loadInteractList();
    // The input is cleared only on success, so a failed send keeps what the user typed.
    activity.recordView.setContent("");
  }
}
