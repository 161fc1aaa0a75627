/*
 * Forwards the web view's loading progress to the activity's progress bar.
 */
package com.ixrorix.peccancy;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

//设置webView的进程条，当进程达到100%时，隐藏进程条
class ProgressChromeClient extends WebChromeClient {
    final GslkActivity activity;

    ProgressChromeClient(GslkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Progress 100 sets the bar to GONE; later values below 100 only set the progress and do
        // not make it visible again.
        if (progress < 100) {
            activity.progressBar.setProgress(progress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
