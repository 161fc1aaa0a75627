package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Checkbox listener for one page; position is the page index fixed when it is created.
 */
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
      // The original image goes back in at the same index, so copyBean must already hold at least
      // position items.
      activity.copyBean.imgs.add(position, activity.imgBean.imgs.get(position));
    } else {
      // remove(int) removes by index, not by value.
      activity.copyBean.imgs.remove(position);
      
      Intent intent = new Intent();
      intent.putExtra("bean", activity.copyBean);
      
      // The result is set only when a box is unchecked.
      activity.setResult(Activity.RESULT_OK, intent);
    }
  }
}
