/*
 * Holds one chat row's child views so InteractListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.ixrorix.zbradio.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class InteractViewHolder {
  final InteractListAdapter owner;
  TextView time;
  Button voiceButton;
  ImageView image;
  TextView text;
  ImageView avatar;
  
  InteractViewHolder(InteractListAdapter adapter) {
    this.owner = adapter;
  }
}
