/*
 * Opens BroadcastRoomActivity when the animated broadcast GIF in HomeFragment's header is tapped;
 * the GIF is shown only while the music service reports playing.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.activity.BroadcastRoomActivity;

class GifBroadcastClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	GifBroadcastClickListener(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}


	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, BroadcastRoomActivity.class));
	}
}
