/*
 * Keeps ImgVpActivity's editable copy of the image list in step with a checkbox for one image.
 * Checking puts the original image back at its earlier relative place. Unchecking removes it and
 * sets the copy as the activity's result under "bean".
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

class ImgVpCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ImgVpActivity activity;
  private final int position;
  
  ImgVpCheckListener(ImgVpActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    if (isChecked) {
      // The original image goes back in after the still chosen images that came before it.
      int index = 0;
      // Counts the earlier originals still in the copy. For example, at position 3, if originals 0
      // and 2 are kept but 1 was removed, the index is 2 and the image goes back after them.
      for (int i = 0; i < position; i++) {
        if (activity.copyBean.imgs.contains(activity.imgBean.imgs.get(i))) {
          index++;
        }
      }
      activity.copyBean.imgs.add(index, activity.imgBean.imgs.get(position));
    } else {
      // Removal matches by equals on the image entry, so the copy must hold the same entries as
      // imgBean.
      activity.copyBean.imgs.remove(activity.imgBean.imgs.get(position));
      
      Intent intent = new Intent();
      intent.putExtra("bean", activity.copyBean);
      
      // The result intent carries the edited copy back to whichever screen started ImgVpActivity
      // for a result.
      activity.setResult(Activity.RESULT_OK, intent);
    }
  }
}
