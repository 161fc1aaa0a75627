/*
 * Order form for a Goods passed in the "bean" extra. It shows the name and unit price and keeps
 * the quantity between the item's minimum and maximum purchase counts. It shows the running total
 * and prefills the mobile number for a logged-in user. onCreate reads the user and goods before
 * bindViews and loadGoods, because loadGoods fills views and prices from both. commitOrder checks
 * the mobile field against a pattern, then sends the order with a CommitOrderCallback.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.bean.UserBean;

public class CommitOrderActivity extends Activity implements
		View.OnClickListener {

	private Goods goods;
	private UserBean user;
	/**
	 * 购买数量
	 */
	private int count = 1;
	/**
	 * 限购数量
	 */
	private int maxCount = 1;
	/**
	 * 起购数量
	 */
	private int minCount = 1;
	/**
	 * 单价
	 */
	private double unitPrice = 0;
	/**
	 * 总价
	 */
	private double totalPrice = 0;

	private TextView productNameText;
	private TextView unitPriceText;
	private TextView totalPriceText;
	private TextView countText;

	private ImageView minusButton;
	private ImageView plusButton;

	EditText mobileInput;
	String mobile;

	private Button commitButton;

	OrderBean order;

	private void bindViews() {
		productNameText = (TextView) findViewById(R.id.txt_name);
		unitPriceText = (TextView) findViewById(R.id.txt_unit_price);
		totalPriceText = (TextView) findViewById(R.id.txt_total_price);

		minusButton = (ImageView) findViewById(R.id.btn_minus);
		plusButton = (ImageView) findViewById(R.id.btn_plus);
		countText = (TextView) findViewById(R.id.txt_amount);

		mobileInput = (EditText) findViewById(R.id.edt_mobile);
		commitButton = (Button) findViewById(R.id.btn_submit);

		mobileInput.addTextChangedListener(new MobileTextWatcher(this));
	}

	/**
	 * The maximum is checked first, so it wins if the minimum exceeds it. With min 2 and max 5,
	 * setCount(6) gives 5 and disables plus, and setCount(1) gives 2 and disables minus. At count
	 * 3 with a unit price of 12.5, the total is 37.5.
	 */
	private void setCount(int c) {
		if (c >= maxCount) {
			count = maxCount;
		} else if (c < minCount) {
			count = minCount;
		} else {
			count = c;
		}

		plusButton.setEnabled(count < maxCount);
		minusButton.setEnabled(count > minCount);

		countText.setText("" + count);
		totalPrice = count * unitPrice;
		totalPriceText.setText(getString(R.string.product_price,totalPrice));
	}

	private void loadGoods() {
		if (goods != null) {
			productNameText.setText(goods.product);

			try {
				// Integer.parseInt throws NumberFormatException for null or bad text, so either
				// case falls back to 1.
				minCount = Integer.parseInt(goods.minNumber);
			} catch (NumberFormatException e) {
				minCount = 1;
			}

			try {
				maxCount = Integer.parseInt(goods.perNumber);
			} catch (NumberFormatException e) {
				maxCount = 1;
			}

			try {
				unitPrice = Double.parseDouble(goods.teamPrice);
			} catch (NumberFormatException | NullPointerException e) {
				unitPrice = 0;
			}
			unitPriceText.setText(getString(R.string.product_price,unitPrice));

			// Reapplies the starting count of 1 so it is clamped to the parsed limits and the
			// total is shown.
			setCount(count);

			if (user != null && UserBean.isLogin(this)) {
				mobile = user.mobile;
				mobileInput.setText(mobile);
			}
		}
	}

	private void commitOrder() {
		// An empty or non-matching number puts an error on the field and focuses it, and no
		// request is sent.
		if (TextUtils.isEmpty(mobile) || !mobile.matches(getString(R.string.mobile_pattern))) {
			mobileInput.setError(getString(R.string.mobile_error));
			mobileInput.requestFocus();
		} else {
			// user must be non-null here, because its id is read directly.
			OrderBean.commitOrder(this, goods.id, user.id, mobile, count,
					new CommitOrderCallback(this, this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_minus:
			setCount(count - 1);
			break;
		case R.id.btn_plus:
			setCount(count + 1);
			break;
		case R.id.btn_submit:
			commitOrder();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_commit);

		user = UserBean.getUserInfo(this);
		goods = (Goods) getIntent().getSerializableExtra("bean");

		bindViews();
		loadGoods();
	}
}
