/*
 * Shows one group-buy ticket from the "bean" extra. Header fields come straight from the ticket,
 * and its consume entries fill a TicketConsumeAdapter that also handles row clicks. buildShareText
 * reads the adapter's entries, so checks made in the list decide what is shared.
 */
package com.ixrorix.zbradio.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.TicketBean;

/**
 * 团购券详情：券号、密码，勾选后可分享到微信
 */
public class MyTicketDetailActivity extends BaseActivity {

	private TicketBean ticket;
	private TicketConsumeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_detail);
		ticket = (TicketBean) getIntent().getSerializableExtra("bean");

		((TextView) findViewById(R.id.tv_title)).setText(ticket.title);
		((TextView) findViewById(R.id.tv_shop_name)).setText(ticket.pTitle);
		((TextView) findViewById(R.id.tv_address)).setText(ticket.pAddress);
		((TextView) findViewById(R.id.tv_tel)).setText(ticket.pMobile);
		((TextView) findViewById(R.id.tv_deadlin_time)).setText(getString(R.string.expire_date, ticket.expireTime));

		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new TicketConsumeAdapter(this, this);
		// The adapter owns the entries from here; buildShareText reads their isChecked flags back
		// from it.
		adapter.replaceItems(ticket.ConsumeList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		findViewById(R.id.tv_share_wechat).setOnClickListener(new WechatShareClickListener(this));
	}

	/**
	 * "券号1：1234 5678" 中冒号后的号码标红
	 */
	CharSequence buildSpan(String text) {
		SpannableString span = new SpannableString(text);
		// With "券号1：1234", indexOf gives 3, so start is 4 and only "1234" turns red. Without a
		// "：", indexOf is -1, start is 0, and the whole text is red.
		int start = text.indexOf("：") + 1;
		span.setSpan(new ForegroundColorSpan(Color.RED), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * 分享勾选的券，没有勾选时分享全部
	 */
	String buildShareText() {
		// First pass: anyChecked becomes true if at least one entry is checked.
		boolean anyChecked = false;
		for (TicketBean.Consume consume : adapter.getItems()) {
			anyChecked |= consume.isChecked;
		}
		StringBuilder text = new StringBuilder("【" + ticket.title + "】");
		for (TicketBean.Consume consume : adapter.getItems()) {
			// When nothing is checked, !anyChecked holds for every entry, so all are shared. For
			// example, with three entries and only the second checked, only the second is shared.
			if (consume.isChecked || !anyChecked) {
				text.append(" 券号：").append(consume.id).append(" 密码：").append(consume.secret);
			}
		}
		// The expiry date is appended once, after all ticket numbers.
		return text.append(" ").append(getString(R.string.expire_date, ticket.expireTime)).toString();
	}
}
