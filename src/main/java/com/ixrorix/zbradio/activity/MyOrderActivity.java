/*
 * Shows the user's orders in two tabs. The radio group picks unpaid or paid, and each pick puts a
 * fresh OrderListFragment into realtabcontent. The fragment learns which list to show from its
 * "isPayed" argument.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.fragment.OrderListFragment;

/**
 * 我的订单：未付款和已付款两页
 */
public class MyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setTitle(R.string.my_order);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.radioGroup);
		tabs.setOnCheckedChangeListener(this);
		// Shows the unpaid list before any tab change arrives.
		showOrders(false);
	}

	private void showOrders(boolean isPayed) {
		Bundle args = new Bundle();
		args.putBoolean("isPayed", isPayed);
		OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(args);
		// replace() swaps out the previous fragment, so only one list is shown at a time.
		getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent, fragment).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only radio1 means paid; any other checked id shows unpaid orders.
		showOrders(checkedId == R.id.radio1);
	}
}
