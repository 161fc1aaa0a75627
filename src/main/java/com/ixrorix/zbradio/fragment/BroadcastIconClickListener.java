/*
 * Opens BroadcastRoomActivity when the idle broadcast icon in HomeFragment's action bar header is
 * tapped; that icon is shown while no music is playing.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.activity.BroadcastRoomActivity;

class BroadcastIconClickListener implements
		View.OnClickListener {
	final HomeFragment fragment;

	BroadcastIconClickListener(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}


	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, BroadcastRoomActivity.class));
	}
}
