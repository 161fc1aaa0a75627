/*
 * Updates the release screen's image thumbnails from upload broadcasts. requestCode is the index
 * of a child in imageListLayout. Broadcasts on the activity's uploadAction show the mask, progress
 * bar and percent text. The failed and succeed actions hide the bar and show a status text. When
 * the last image path's progress reaches 100, the activity finishes 200 ms later.
 */
package com.ixrorix.zbradio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrorix.zbradio.R;

/**
 * 接收上传进度的广播接收者
 */
class UploadProgressReceiver extends BroadcastReceiver {
	final ReleaseActivity releaseActivity;

	UploadProgressReceiver(ReleaseActivity releaseActivity) {
		this.releaseActivity = releaseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// progress, failed and succeed are told apart below
		if (intent.getAction() == null) {
			return;
		}
		// Is -1 when the extra is absent, and then no thumbnail is touched.
		int requestCode = intent.getIntExtra("requestCode", -1);
		if (intent.getAction().equals(this.releaseActivity.uploadAction)) {
			// A missing total or current defaults to 100, so a bare progress broadcast counts as
			// complete. Both longs are narrowed to int for the ProgressBar.
			int total = (int) intent.getLongExtra("total", 100);
			int current = (int) intent.getLongExtra("current", 100);
			// Multiplies as a long so current × 100 cannot overflow. For example, 350 of 700 gives
			// 50, and a total of 0 gives 0.
			int progress = total != 0 ? (int) (current * 100L / total) : 0;
			// The index must point at an existing child before getChildAt is used.
			if (requestCode != -1
					&& this.releaseActivity.imageListLayout.getChildCount() > requestCode) {
				View view = this.releaseActivity.imageListLayout
						.getChildAt(requestCode);
				if (view != null) {
					View progressMask = view
							.findViewById(R.id.upload_progress_mask);
					if (progressMask != null) {
						progressMask.setVisibility(View.VISIBLE);
					}
					ProgressBar progressBar = (ProgressBar) view
							.findViewById(R.id.progress_bar);
					if (progressBar != null) {
						progressBar.setMax(total);
						progressBar.setProgress(current);
					}
					TextView progressTextView = (TextView) view
							.findViewById(R.id.progress_text_view);
					if (progressTextView != null) {
						progressTextView.setText(progress + "%");
					}
				}
			}
			// Finishing needs both the last path index and exactly 100%. The failed and succeed
			// actions never finish the activity.
			if ((this.releaseActivity.imagePaths.size() - 1) == requestCode
					&& progress == 100) {
				new Handler().postDelayed(new UploadFinishRunnable(this), 200);
			}
		} else if (intent.getAction().equals(
				"com.ixrorix.zbfm926.upload.failed")) {
			if (requestCode != -1
					&& this.releaseActivity.imageListLayout.getChildCount() > requestCode) {
				View view = this.releaseActivity.imageListLayout
						.getChildAt(requestCode);
				if (view != null) {
					View progressMask = view
							.findViewById(R.id.upload_progress_mask);
					if (progressMask != null) {
						progressMask.setVisibility(View.VISIBLE);
					}
					view.findViewById(R.id.progress_bar).setVisibility(
							View.GONE);
					((TextView) view.findViewById(R.id.progress_text_view))
							.setText("上传失败");
				}
			}
		} else if (intent.getAction().equals(
				"com.ixrorix.zbfm926.upload.succeed")) {
			if (requestCode != -1
					&& this.releaseActivity.imageListLayout.getChildCount() > requestCode) {
				View view = this.releaseActivity.imageListLayout
						.getChildAt(requestCode);
				if (view != null) {
					View progressMask = view
							.findViewById(R.id.upload_progress_mask);
					if (progressMask != null) {
						progressMask.setVisibility(View.VISIBLE);
					}
					view.findViewById(R.id.progress_bar).setVisibility(
							View.GONE);
					((TextView) view.findViewById(R.id.progress_text_view))
							.setText("上传成功");
				}
			}
		}
	}
}
