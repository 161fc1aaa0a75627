/*
 * Lists the group-buy items of one shop category passed in the intent, with pull-to-refresh and
 * paging. A refresh loads page 0, and a page change from the list loads that page with the
 * loadMore flag set. Both paths build a ListAsyncLoader over the list, refresh layout and adapter,
 * then hand it to Goods.getGoods with the category id. onCreate starts the first refresh itself,
 * so the list loads without a pull.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.bean.AnchorShopCategory;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.widget.MyXListView;
import com.ixrorix.zbradio.widget.PageChangeListener;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class GrouponListActivity extends BaseActivity implements
		PageChangeListener,
		OnRefreshListener {
	private PullToRefreshLayout refreshLayout;
	private MyXListView listView;
	private View emptyView;
	private BaseListAdapter<Goods> adapter;
	private AnchorShopCategory category;

	private boolean refreshing = false;
	private boolean loadingMore = false;
	private int lastPage = -1;

	/**
	 * Without a category nothing is requested. The loader is given Goods.class, the "teams" key
	 * and the loadMore flag.
	 */
	private void loadGroupons(boolean loadMore, int page) {
		if (category != null) {
			ListAsyncLoader loader = new ListAsyncLoader(
					GrouponListActivity.this, listView, refreshLayout, adapter,
					loadMore, Goods.class, "teams");
			Goods.getGoods(GrouponListActivity.this, category.id, page, loader);
		}
	}

	private void initViews() {
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		listView = (MyXListView) findViewById(R.id.listview);
		emptyView = findViewById(R.id.empty_view);

		adapter = new GrouponListAdapter(GrouponListActivity.this,
				GrouponListActivity.this);
		listView.setListener(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(adapter);

		// The empty view is pullable too, so a list with no items can still be refreshed.
		ActionBarPullToRefresh.from(this)
				.theseChildrenArePullable(R.id.listview, R.id.empty_view)
				.listener(this).setup(this.refreshLayout);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_list);

		category = (AnchorShopCategory) getIntent().getSerializableExtra(
				"category");
		if (category != null && !TextUtils.isEmpty(category.name)) {
			getSupportActionBar().setTitle(category.name);
		}
		initViews();
		this.onRefreshStarted(this.refreshLayout);
	}

	@Override
	public void onRefreshStarted(View view) {
		loadGroupons(false, 0);
	}

	@Override
	public void onPageSelected(int page) {
		loadGroupons(true, page);
	}
}
