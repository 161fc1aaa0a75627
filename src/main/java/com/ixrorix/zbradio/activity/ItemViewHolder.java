/*
 * Holds a list row's icon and title views.
 */
package com.ixrorix.zbradio.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
  ImageView icon;
  TextView title;

  final ItemListAdapter owner;
  
  ItemViewHolder(ItemListAdapter parent) {
    this.owner = parent;
  }
}
