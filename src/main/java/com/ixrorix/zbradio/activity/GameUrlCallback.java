/*
 * Handles the reply that gives GameActivity its game page. It reads the link from the reply's "rs"
 * object, adds the user's id as a query parameter when someone is logged in, stores the result in
 * lastUrl and loads it into the activity's WebView.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GameUrlCallback extends DefaultAsyncCallback {
  final GameActivity activity;
  
  GameUrlCallback(GameActivity activity, Context context, boolean showDialog) {
    super(context, showDialog);
    this.activity = activity;
  }

  @Override
  public void onAsyncSucceed(int requestCode, JSONObject result) {
    super.onAsyncSucceed(requestCode, result);
    
    try {
      JSONObject rs = result.getJSONObject("rs");
      // lastUrl is kept on the activity so the same address can be used again after this callback.
      activity.lastUrl = rs.getString("link");
      
      // 判断是否登录，如果处于登录状态，需要把用户ID拼接到URL中
      if (UserBean.isLogin(activity)) {
        UserBean user = UserBean.getUserInfo(activity);
        
        // A link such as /game becomes /game?userid=42 for a user with id 42.
        activity.lastUrl += "?userid=" + user.id;
      }
      
      activity.webView.loadUrl(activity.lastUrl);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
