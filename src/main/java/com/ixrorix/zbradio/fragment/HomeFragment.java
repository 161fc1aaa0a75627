/*
 * Builds the home screen: a custom action bar header with a search button and a broadcast
 * indicator, a child BannerFragment, a horizontal strip of activities, three goods slots and
 * shortcut buttons. A pull-to-refresh, or the first onCreateView with nothing cached, starts three
 * requests: goods through GoodsRequestCallback, which stores goods and calls showGoods, plus
 * living and banner activities. onCreate binds an external music service found by its action, and
 * both MusicServiceConnection and onResume read isPlaying to show either the live GIF or the idle
 * icon. Clicks are routed by view id in onClick, and banner taps arrive through onBannerClick.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.ant.liao.GifView.GifImageType;
import com.lidroid.xutils.BitmapUtils;
import com.ixrorix.peccancy.MyListActivity;
import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.ActivitiesActivity;
import com.ixrorix.zbradio.activity.AnchorRoomGridActivity;
import com.ixrorix.zbradio.activity.AnchorShopActivity;
import com.ixrorix.zbradio.activity.BroadcastRoomActivity;
import com.ixrorix.zbradio.activity.GameActivity;
import com.ixrorix.zbradio.activity.GroupDetailActivity;
import com.ixrorix.zbradio.activity.WebViewActivity;
import com.ixrorix.zbradio.bean.ActivityBean;
import com.ixrorix.zbradio.bean.BannerBean;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.StringUtils;
import com.ixrorix.zbradio.widget.MyHorizontalScrollView;

import java.util.Collections;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class HomeFragment extends Fragment implements View.OnClickListener, BannerClickListener, OnRefreshListener
{
	/**
	 * These are the six shortcut buttons; each id has its own case in onClick.
	 */
	private TextView anchorRoomButton, broadcastButton, activitiesButton,
			gameButton, shopButton, myListButton;
	private ImageView image1, image2, image3, moreActivitiesImage;
	private TextView title1, title2, title3;
	private TextView summary1, summary2, summary3;
	private TextView teamPrice1, teamPrice2, teamPrice3;
	private TextView marketPrice1, marketPrice2, marketPrice3;
	private View group1View, group2View, group3View;
	private LinearLayout activityContainer;
	private MyHorizontalScrollView horizontalScroll;

	private BitmapUtils imageLoader;
	/**
	 * Holds three rows, one per goods slot, each with image, title, summary, team price and market
	 * price in that order; showGoods casts by this column index.
	 */
	private View[][] itemViews;

	BannerFragment bannerFragment;
	/**
	 * Set by GoodsRequestCallback; onCreateView reuses it only when activities and banners are
	 * also non-null.
	 */
	List<Goods> goods;
	List<ActivityBean> activities;
	List<BannerBean> banners;
	/**
	 * Null until MusicServiceConnection connects and again after a disconnect, so each read checks
	 * for null.
	 */
	IMyMusic musicService;
	private ServiceConnection musicConnection = new MusicServiceConnection(this);
	// bound from bindService until onDestroy, whether or not the service is connected
	private boolean musicBound;
	
	ImageView idleIcon;
	
	GifView gifView;
	/**
	 * Set in onAttach; the host must be an ActionBarActivity or the cast there throws.
	 */
	ActionBarActivity activity;
	
	PullToRefreshLayout refreshLayout;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ActionBarActivity)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		bannerFragment = new BannerFragment();
		bannerFragment.setBannerClickListener(this);
		// The listener is set before the child is added, so banner taps reach onBannerClick.
		getChildFragmentManager().beginTransaction().replace(R.id.banner_fragment, bannerFragment).commit();

		imageLoader = ImageUtils.getDefaultLoader(activity);
		
		// bind music service
		Intent intent = new Intent("com.ixrorix.mymusic");
		// Finds which installed package answers the music action. If none is found, the fragment
		// never binds, musicService stays null and onResume shows the idle icon.
		List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(intent, 0);
		if (services != null && services.size() > 0)
		{
			// A service Intent must be explicit: the plug-in's package is the one that answered.
			intent.setPackage(services.get(0).serviceInfo.packageName);
			// Binding makes isPlaying calls possible; calling startService as well keeps the
			// service running after this fragment unbinds.
			musicBound = activity.bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
			activity.startService(intent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// action bar display options
		activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
		activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
		activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		View header = LayoutInflater.from(activity).inflate(R.layout.header_view, null);
		
		// search button
		header.findViewById(R.id.catch_mouse).setOnClickListener(new SearchClickListener(this));
		
		// gif view
		gifView = (GifView)header.findViewById(R.id.broadcast_gif_view);
		// The GIF and the idle icon both open the broadcast room; onResume decides which one is
		// visible.
		gifView.setOnClickListener(new GifBroadcastClickListener(this));
		idleIcon = (ImageView)header.findViewById(R.id.icon_broadcast_idle);
		idleIcon.setOnClickListener(new BroadcastIconClickListener(this));
		
		// The header fills the bar, centred vertically and pushed to the right.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
				ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		activity.getSupportActionBar().setCustomView(header, params);
		
		View view = inflater.inflate(R.layout.home_fragment, null);
		
		initViews(view);
		// Built after initViews, which fills these fields; if built earlier, every cell would be
		// null.
		itemViews = new View[][] {
				new View[] {image1, title1, summary1, teamPrice1, marketPrice1},
				new View[] {image2, title2, summary2, teamPrice2, marketPrice2},
				new View[] {image3, title3, summary3, teamPrice3, marketPrice3}
		};
		
		// Every child of refreshLayout responds to the pull, and a pull calls onRefreshStarted.
		ActionBarPullToRefresh.from(activity)
			.allChildrenArePullable()
			.listener(this)
			.setup(refreshLayout);
		
		// When all three lists survive from an earlier view, goods and activities are redrawn
		// without a request; otherwise everything is fetched.
		if (goods != null && activities != null && banners != null)
		{
			showActivities();
			showGoods();
		}
		else
			onRefreshStarted(null);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Unbinds whenever it bound, connected or not.
		if (musicBound)
			activity.unbindService(musicConnection);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initViews(View view)
	{
		// refreshLayout must be found here before onCreateView sets up pull-to-refresh on it.
		refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.ptr_layout);
		
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		title1 = (TextView) view.findViewById(R.id.title1);
		title2 = (TextView) view.findViewById(R.id.title2);
		title3 = (TextView) view.findViewById(R.id.title3);
		summary1 = (TextView) view.findViewById(R.id.summary1);
		summary2 = (TextView) view.findViewById(R.id.summary2);
		summary3 = (TextView) view.findViewById(R.id.summary3);
		teamPrice1 = (TextView) view.findViewById(R.id.teamPrice1);
		teamPrice2 = (TextView) view.findViewById(R.id.teamPrice2);
		teamPrice3 = (TextView) view.findViewById(R.id.teamPrice3);
		marketPrice1 = (TextView) view.findViewById(R.id.marketPrice1);
		marketPrice2 = (TextView) view.findViewById(R.id.marketPrice2);
		marketPrice3 = (TextView) view.findViewById(R.id.marketPrice3);

		activityContainer = (LinearLayout) view.findViewById(R.id.acivity_container);
		moreActivitiesImage = (ImageView) view.findViewById(R.id.more_activities_image);
		horizontalScroll = (MyHorizontalScrollView) view.findViewById(R.id.horizontal_scroll_view);

		anchorRoomButton = (TextView) view.findViewById(R.id.anchor_room_button);
		broadcastButton = (TextView) view.findViewById(R.id.broadcast_button);
		activitiesButton = (TextView) view.findViewById(R.id.activities_button);
		gameButton = (TextView) view.findViewById(R.id.game_button);
		myListButton = (TextView) view.findViewById(R.id.mylist_button);
		shopButton = (TextView) view.findViewById(R.id.shop_button);

		// All shortcut buttons, the more-activities image and the three goods rows share onClick,
		// which tells them apart by id.
		anchorRoomButton.setOnClickListener(this);
		broadcastButton.setOnClickListener(this);
		activitiesButton.setOnClickListener(this);
		myListButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		gameButton.setOnClickListener(this);
		moreActivitiesImage.setOnClickListener(this);

		group1View = view.findViewById(R.id.buy_group);
		group2View = view.findViewById(R.id.buy_group2);
		group3View = view.findViewById(R.id.buy_group3);
		
		group1View.setOnClickListener(this);
		group2View.setOnClickListener(this);
		group3View.setOnClickListener(this);
	}

	/** 显示活动信息 */
	final void showActivities() {
		// Skips when detached or before the activity list has loaded; otherwise it clears and
		// rebuilds the strip, so repeated loads do not stack items.
		if (!isAdded() || activities == null)
			return;

		activityContainer.removeAllViews();
		for (final ActivityBean bean : activities) {
			View view = LayoutInflater.from(activity).inflate(R.layout.activity_item, null);
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(bean.short_title);
			
			TextView titlePhone = new TextView(activity);
			titlePhone.setText(bean.short_title);
			titlePhone.setTextColor(Color.WHITE);
			
			ImageView img = (ImageView) view.findViewById(R.id.img);
			// Each image opens its own activity's page through ActivityClickListener.
			img.setOnClickListener(new ActivityClickListener(this, bean));

			imageLoader.display(img, bean.phone_img_tuijian);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each item has only a right margin, which spaces out the horizontal strip.
			params.setMargins(0, 0, (int) getResources().getDimension(
					R.dimen.activity_margin_right), 0);
			
			activityContainer.addView(view, params);
		}
	}

	/** 显示商品信息 */
	final void showGoods() {
		if (!isAdded())
			return;

		// Only as many rows as there are goods are filled: with 2 goods, rows 0 and 1 are set and
		// row 2 keeps whatever it showed before.
		int len = Math.min(goods.size(), itemViews.length);
		for (int i = 0; i < len; ++i) {
			// The list is sorted in place by Goods' own ordering before the first read, so the
			// rows and the buy_group cases in onClick index the same order.
			Collections.sort(goods);
			
			// ImageLoadListener fades the image in once it has loaded.
			imageLoader.display((ImageView) itemViews[i][0], goods.get(i).image, new ImageLoadListener(this));
			((TextView) itemViews[i][1]).setText(goods.get(i).title);
			((TextView) itemViews[i][2]).setText(goods.get(i).summary);
			String text = getString(R.string.team_price, goods.get(i).teamPrice);
			SpannableString string = new SpannableString(text);
			// Enlarges all but the last character 1.4 times: for a 6-character text, that is
			// characters 0 to 4.
			string.setSpan(new RelativeSizeSpan(1.4f), 0, text.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			((TextView) itemViews[i][3]).setText(string);
			((TextView) itemViews[i][4]).setText(goods.get(i).marketPrice);
			((TextView) itemViews[i][4]).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	/**
	 * Requests the goods; the callback stores the list and redraws the slots.
	 */
	private void loadRecommendGoods()
	{
		Goods.getRecommendGoods(activity, new GoodsRequestCallback(this, activity, true));
	}
	
	private void loadLivingActivities()
	{
		ActivityBean.getLivingActivities(activity, new ActivityListLoadCallback(this, activity));
	}
	
	private void loadBannerActivities()
	{
		ActivityBean.getBannerActivities(activity, new BannerLoadCallback(this, activity));
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = null;
		// Shortcut ids start their screens; the three group rows open the matching goods item.
		switch (view.getId()) {
		case R.id.anchor_room_button:
			startActivity(new Intent(activity, AnchorRoomGridActivity.class));
			break;
		case R.id.broadcast_button:
			startActivity(new Intent(activity, BroadcastRoomActivity.class));
			break;
		case R.id.activities_button:
		case R.id.more_activities_image:
			startActivity(new Intent(activity, ActivitiesActivity.class));
			break;
		case R.id.game_button:
			startActivity(new Intent(activity, GameActivity.class));
			break;
		case R.id.shop_button:
			startActivity(new Intent(activity, AnchorShopActivity.class));
			break;
		case R.id.mylist_button:
			startActivity(new Intent(activity, MyListActivity.class));
			break;
		case R.id.buy_group:
			// Each row checks the list length, so tapping a slot with no loaded item does nothing.
			if (goods != null && goods.size() >= 1) {
				intent = new Intent(activity, GroupDetailActivity.class);
				intent.putExtra("bean", goods.get(0));
				startActivity(intent);
			}
			break;
		case R.id.buy_group2:
			if (goods != null && goods.size() >= 2) {
				intent = new Intent(activity, GroupDetailActivity.class);
				intent.putExtra("bean", goods.get(1));
				startActivity(intent);
			}
			break;
		case R.id.buy_group3:
			if (goods != null && goods.size() >= 3) {
				intent = new Intent(activity, GroupDetailActivity.class);
				intent.putExtra("bean", goods.get(2));
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onBannerClick(View imageView, int position, BannerBean bean)
	{
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", getResources().getString(R.string.activity_remind));
		
		// Without a URL, the banner's content, or an empty string, is passed under the "content"
		// key, and the web page shows it.
		if (TextUtils.isEmpty(bean.url))
		{
			intent.putExtra("url", "");
			intent.putExtra("content", StringUtils.emptyIfNull(bean.content));
		}
		else
		{
			// A logged-in user's id is appended as "&userid=" plus the id, the same way as in
			// ActivityClickListener.
			if (UserBean.isLogin(getActivity()))
				intent.putExtra("url", StringUtils.emptyIfNull(bean.url) + "&userid=" + UserBean.getUserInfo(getActivity()).id);
			else
				intent.putExtra("url", StringUtils.emptyIfNull(bean.url));
		}
		
		startActivity(intent);
	}
	
	@Override
	public void onRefreshStarted(View view) {
		// Starts the three loads one after another; view is not read, so onCreateView can pass
		// null.
		loadRecommendGoods();
		loadLivingActivities();
		loadBannerActivities();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			// Repeats MusicServiceConnection's check on every resume, since binding finishes later
			// and the play state can change while the screen is away.
			if (musicService != null && musicService.isPlaying())
			{
				gifView.setVisibility(View.VISIBLE);
				
				gifView.setGifImage(R.drawable.live_show);
				// Converts 30 by 25 dp to pixels: with density 2.0, that is 60 by 50.
				gifView.setShowDimension(
						(int) (30 * getResources().getDisplayMetrics().density),
						(int) (25 * getResources().getDisplayMetrics().density));
				
				idleIcon.setVisibility(View.GONE);
				
				gifView.setGifImageType(GifImageType.COVER);
			}
			else
			{
				gifView.setVisibility(View.GONE);
				idleIcon.setVisibility(View.VISIBLE);
			}
		}
		catch (RemoteException e) {
			// If the service call fails, the icons keep their current state.
			e.printStackTrace();
		}
	}
}
