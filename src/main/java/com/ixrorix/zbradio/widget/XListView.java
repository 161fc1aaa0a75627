package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrorix.zbradio.R;

/**
 * 可加载更多的列表：手指把列表滚到底部或点击列表尾时加载下一页。
 * 下拉刷新由外层的PullToRefreshLayout负责，这里不建下拉头。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Header size for ListLayoutListener; no pull-down header is built, so nothing sets them.
	 */
	int headerViewHeight;
	View headerViewContent;

	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHint;
	/**
	 * Off until the first page says there may be more.
	 */
	private boolean loadMoreEnabled = false;
	private boolean loadingMore = false;
	/**
	 * True while the user scrolls, so layout passes alone never start a load.
	 */
	private boolean scrolling = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footerView, null, false);
		setLoadMore(false);
		setOnScrollListener(this);
	}

	/** 打开或关闭加载更多，并把列表尾恢复成“查看更多” */
	void setLoadMore(boolean enabled) {
		loadMoreEnabled = enabled;
		loadingMore = false;
		footerContent.setVisibility(enabled ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(View.INVISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	/** 加载下一页；正在加载或没有更多时不做事 */
	void startLoadMore() {
		if (!loadMoreEnabled || loadingMore)
			return;
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_header_hint_loading);
		onLoadMore();
	}

	/** 子类在这里请求下一页 */
	void onLoadMore() {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The user scrolled the footer into view below at least one row.
		if (scrolling && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount)
			startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		scrolling = scrollState != SCROLL_STATE_IDLE;
	}
}
