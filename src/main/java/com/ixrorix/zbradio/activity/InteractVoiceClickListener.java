/*
 * Plays the tapped voice message by passing its src to InteractActivity.playAudio.
 */
package com.ixrorix.zbradio.activity;

import android.view.View;

import com.ixrorix.zbradio.bean.InteractBean;

class InteractVoiceClickListener implements View.OnClickListener {
  final InteractListAdapter adapter;
  private final InteractBean bean;
  
  InteractVoiceClickListener(InteractListAdapter adapter, InteractBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    // The adapter gives access to the activity, which owns the player.
    adapter.activity.playAudio(bean.src);
  }
}
