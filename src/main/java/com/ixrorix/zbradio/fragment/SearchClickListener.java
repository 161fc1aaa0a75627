/*
 * Opens AllCanSearchActivity from the search button in HomeFragment's action bar header, using the
 * fragment's host activity as the context.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Intent;
import android.view.View;

import com.ixrorix.zbradio.activity.AllCanSearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SearchClickListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, AllCanSearchActivity.class));
	}
}
