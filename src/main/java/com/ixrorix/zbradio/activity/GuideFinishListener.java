/*
 * Closes the guide screen when its finish control is clicked, using a fade-in exit transition.
 */
package com.ixrorix.zbradio.activity;

import android.view.View;

import com.ixrorix.zbradio.R;

class GuideFinishListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideFinishListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    // This must follow finish() so the fade-in and hold animations apply to this exit.
    activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
  }
}
