/*
 * Holds the icon view of one face grid cell so a recycled cell can be refilled without a lookup.
 */
package com.ixrorix.zbradio.adapter;

import android.widget.ImageView;

public class FaceViewHolder {
	ImageView icon;
}
