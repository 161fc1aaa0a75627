/*
 * Lists the user's group-buy tickets with pull-to-refresh and paging. A pull, and the call made
 * from onCreate, load page 0 with loadMore false. The list view's page callback loads later pages
 * with loadMore true. Each load builds a new PullRefreshListLoader bound to the list, refresh
 * layout and adapter, gives it a TicketListParser, and hands it to TicketBean.getTicketList as the
 * callback.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.view.View;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.TicketBean;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 我的团购券，没有网络时显示上次的缓存
 */
public class MyTicketListActivity extends BaseActivity implements PageChangeListener, OnRefreshListener {

	List<TicketBean> tickets;

	private PullToRefreshLayout refreshLayout;
	private MyXListView listView;
	private TicketListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_ticket_list);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		listView = (MyXListView) findViewById(R.id.listview);
		adapter = new TicketListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.empty_view));
		// The adapter also handles row clicks.
		listView.setOnItemClickListener(adapter);
		listView.setListener(this);
		// The empty view is pullable too, so a refresh can still be started when no tickets are
		// shown.
		ActionBarPullToRefresh.from(this).theseChildrenArePullable(R.id.listview, R.id.empty_view)
				.listener(this).setup(refreshLayout);
		// Loads the first page at once, the same way a pull would.
		onRefreshStarted(refreshLayout);
	}

	private void loadTickets(boolean loadMore, int page) {
		// A new loader is made for every request, so each reply carries its own loadMore flag.
		PullRefreshListLoader loader = new PullRefreshListLoader(this, this, listView, refreshLayout, adapter,
				loadMore, TicketBean.class);
		loader.setParser(new TicketListParser(this));
		TicketBean.getTicketList(this, page, loader);
	}

	@Override
	public void onRefreshStarted(View view) {
		loadTickets(false, 0);
	}

	@Override
	public void onPageSelected(int page) {
		loadTickets(true, page);
	}
}
