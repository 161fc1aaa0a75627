/*
 * Caches the avatar and nickname views of one gallery row so a recycled row needs no new lookups.
 */
package com.ixrorix.zbradio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AnchorViewHolder {
	ImageView avatar;
	TextView nickname;
	final AnchorGalleryAdapter adapter;

	AnchorViewHolder(AnchorGalleryAdapter adapter) {
		this.adapter = adapter;
	}
}
