/*
 * Drives the browser chrome of GameActivity's WebView. It shows page-load progress and the page
 * title, and supplies a cached video poster and loading view. It also switches HTML5 video between
 * fullscreen and normal. onShowCustomView and onHideCustomView share GameActivity's customView,
 * videoCallback and videoContainer fields. A non-null customView marks fullscreen mode, and the
 * hide step undoes what the show step set up.
 */
package com.ixrorix.zbradio.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrorix.zbradio.R;

public class GameChromeClient extends WebChromeClient{
  final GameActivity activity;
  
  public GameChromeClient(GameActivity activity){
    this.activity = activity;
  }
  
  //视频资源的默认截图
  private Bitmap defaultVideoPoster;
  
  @Override
  public Bitmap getDefaultVideoPoster() {
    // Decoded once on first request and then reused, so later calls return the same Bitmap.
    if(defaultVideoPoster == null){
      defaultVideoPoster = BitmapFactory.decodeResource(activity.getResources(),R.drawable.video_poster);
    }
    return defaultVideoPoster;
  }
  
  //播放前的loading视图
  private View videoLoadingView;
  @Override
  public View getVideoLoadingProgressView() {
      // Inflated lazily with no parent and cached, so the WebView gets the same view on each
      // request.
      if (videoLoadingView == null) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        videoLoadingView = inflater.inflate(R.layout.game_video_progressview, null);
      }
      return videoLoadingView;
  }
  
  @Override
  public void onHideCustomView() {
  //退出全屏：移除视频视图，恢复竖屏和WebView
      if (activity.customView == null) {
          // 不是全屏播放状态
          return;
      }
      // Undoes onShowCustomView in order: portrait again, then the video view is detached, the
      // field is cleared so a later show is accepted, the WebView is told the view is hidden, and
      // the WebView is shown again.
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      activity.customView.setVisibility(View.GONE);
      activity.videoContainer.removeView(activity.customView);
      activity.customView = null;
      activity.videoContainer.setVisibility(View.GONE);
      activity.videoCallback.onCustomViewHidden();
      activity.webView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    //加载未完成时显示进度条，完成后隐藏
    if (newProgress < 100) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    } else {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(View.GONE);
    }

}

  
  @Override
  public void onReceivedTitle(WebView view, String title) {
      activity.setTitle(title);// 设置传达的标题
  }
  
  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    //需要在onHideCustomView隐藏界面，以下隐藏界面可见的设置
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    // Landscape and the hidden WebView are applied before the duplicate check. When a custom view
    // is already showing, the new one is rejected at once through its own callback.
    activity.webView.setVisibility(View.GONE);
    if (activity.customView != null) {
        callback.onCustomViewHidden();
        return;
    }
    activity.videoContainer.addView(view);
    activity.customView = view;
    // The callback is kept so onHideCustomView can report the view's removal to the WebView.
    activity.videoCallback = callback;
    activity.videoContainer.setVisibility(View.VISIBLE);
}
}
