package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/** Stand-in for SlidingMenu's SlidingFragmentActivity: the activity's content sits above a SlidingMenu whose menu is the behind view. */
public class SlidingFragmentActivity extends ActionBarActivity {
	SlidingMenu slidingMenu;

	/**
	 * There is no order check here, while the library's activity throws IllegalStateException if
	 * onCreate never calls setBehindContentView.
	 */
	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
			super.setContentView(slidingMenu);
		}
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		getSlidingMenu().setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public void setBehindContentView(View view) {
		getSlidingMenu().setMenu(view);
	}
}
