/*
 * Keeps every link the game page follows inside the same WebView rather than handing it to another
 * app.
 */
package com.ixrorix.zbradio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GameWebViewClient extends WebViewClient{
  final GameActivity activity;
  
  public GameWebViewClient(GameActivity activity){
    this.activity = activity;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view,String url){
      //在当前WebView中打开链接
      view.loadUrl(url);
      // Returning true tells the WebView the app has handled the URL itself.
      return true;
   }
}
