/*
 * Shows a shop screen made of a category grid, a goods list and a banner strip, all redrawn
 * together from three shared lists. onCreate builds the views, attaches a BannerFragment, sets up
 * pull-to-refresh and starts the first load through the same refresh handler. A load hands this
 * activity to an AnchorShopLoadCallback. refreshViews then pushes categories, goodsList and
 * banners into the adapters and the fragment. Tapping a banner opens GroupDetailActivity for the
 * Goods stored in that banner's tag.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ListView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.AnchorShopCategory;
import com.ixrorix.zbradio.bean.BannerBean;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.fragment.BannerClickListener;
import com.ixrorix.zbradio.fragment.BannerFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class AnchorShopActivity extends BaseActivity implements
		BannerClickListener, OnRefreshListener {

	/**
	 * Package-private lists read by refreshViews. initViews creates them empty, so an early
	 * refreshViews shows empty views rather than failing.
	 */
	List<AnchorShopCategory> categories;
	List<Goods> goodsList;
	List<BannerBean> banners;

	PullToRefreshLayout pullToRefreshLayout;
	GridView categoryGrid;
	AnchorShopCategoryAdapter categoryAdapter;
	
	private BaseListAdapter<Goods> goodsAdapter;
	private ListView goodsListView;
	private View emptyView;
	private BannerFragment bannerFragment;

	private void initViews() {
		categories = new ArrayList<AnchorShopCategory>();
		goodsList = new ArrayList<Goods>();
		banners = new ArrayList<BannerBean>();

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		categoryGrid = (GridView) findViewById(R.id.grid_category);
		// Each adapter is also set as its view's item-click listener, so taps are handled inside
		// the adapter.
		categoryAdapter = new AnchorShopCategoryAdapter(this);
		goodsAdapter = new AnchorShopGoodsAdapter(this,this);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(categoryAdapter);

		goodsListView = (ListView) findViewById(R.id.listview);
		goodsListView.setAdapter(goodsAdapter);
		emptyView = findViewById(R.id.empty_view);
		goodsListView.setEmptyView(emptyView);
		goodsListView.setOnItemClickListener(goodsAdapter);
	}

	final void refreshViews() {
		categoryAdapter.notifyDataSetChanged();
		LayoutParams layoutParams = categoryGrid.getLayoutParams();
		// Rounds the adapter's grid height to the nearest pixel by adding 0.5 before truncating.
		// For example, 240.6 becomes 241 and 240.4 becomes 240.
		layoutParams.height = (int) (categoryAdapter.getGridHeight() + 0.5);
		goodsAdapter.replaceItems(goodsList);
		goodsAdapter.refresh();
		// bannerFragment is only created in onCreate after initViews, so this method needs
		// onCreate to have run first.
		bannerFragment.setBanners(banners);
	}

	private void loadCategoriesAndGoods() {
		Goods.getCategoryAndGoods(this, new AnchorShopLoadCallback(this, this));
	}

	@Override
	public void onBannerClick(View bannerView, int index, BannerBean banner) {
		// The banner's tag must hold a Goods; any other object throws ClassCastException here.
		Goods goods = (Goods) banner.tag;
		Intent i = new Intent(this, GroupDetailActivity.class);
		i.putExtra("bean", goods);
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anchor_shop);

		initViews();
		
		bannerFragment = new BannerFragment();
		bannerFragment.setBannerClickListener(this);
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.frg_banner,bannerFragment).commit();
		
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(this)
				.setup(pullToRefreshLayout);
		// The first load goes through the pull-to-refresh handler, so startup and a manual pull
		// fetch data the same way.
		onRefreshStarted(pullToRefreshLayout);
	}

	@Override
	public void onRefreshStarted(View view) {
		loadCategoriesAndGoods();
	}
}
