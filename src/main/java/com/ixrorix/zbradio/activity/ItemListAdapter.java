package com.ixrorix.zbradio.activity;

import android.widget.BaseAdapter;

/**
 * List adapter whose rows are held by ItemViewHolder.
 */
abstract class ItemListAdapter extends BaseAdapter {
}
