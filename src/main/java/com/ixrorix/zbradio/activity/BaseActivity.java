/*
 * Common base for activities: it keeps itself in the public context field, shows the action-bar up
 * arrow and icon, and finishes the activity when the home/up item is chosen. Subclasses must call
 * super.onCreate before using context, and their theme must supply an action bar.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.ixrorix.zbradio.R;

public class BaseActivity extends ActionBarActivity {
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
}
