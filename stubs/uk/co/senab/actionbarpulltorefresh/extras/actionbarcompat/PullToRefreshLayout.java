/*
 * A downward pull from the top of a pullable child, released past a sixth of the height, shows a
 * top progress bar and calls the listener.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout: a downward pull that starts on a
 * pullable child scrolled to its top shows a progress header and calls the listener;
 * setRefreshing / setRefreshComplete show and hide the header.
 */
public class PullToRefreshLayout extends FrameLayout {
	final ProgressBar header;
	int[] pullableIds;
	OnRefreshListener listener;
	float startY;
	boolean pulling, refreshing;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The library shows its header over the action bar, while this stub adds a ProgressBar
		// child inside the layout instead.
		header = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		header.setIndeterminate(true);
		header.setVisibility(GONE);
	}

	/** ids null: every child is pullable. */
	public void setup(int[] ids, OnRefreshListener listener) {
		pullableIds = ids;
		this.listener = listener;
		header();
	}

	void header() {
		if (header.getParent() == null) {
			addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		header();
		header.setVisibility(refreshing ? VISIBLE : GONE);
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	/** The pullable child under the touch point that can scroll up no further. */
	boolean atTop(MotionEvent ev) {
		int n = pullableIds == null ? getChildCount() : pullableIds.length;
		Rect r = new Rect();
		for (int i = 0; i < n; i++) {
			View v = pullableIds == null ? getChildAt(i) : findViewById(pullableIds[i]);
			if (v != null && v != header && v.getVisibility() == VISIBLE && v.getGlobalVisibleRect(r)
					&& r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return !v.canScrollVertically(-1);
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (listener == null || refreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
			pulling = atTop(ev);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			return pulling && ev.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling || refreshing) {
			return super.onTouchEvent(ev);
		}
		float dy = ev.getY() - startY;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				header();
				header.setVisibility(dy > 0 ? VISIBLE : GONE);
				return true;
			case MotionEvent.ACTION_UP:
				pulling = false;
				if (dy > getHeight() / 6) {
					setRefreshing(true);
					listener.onRefreshStarted(this);
				} else {
					header.setVisibility(GONE);
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				header.setVisibility(GONE);
				return true;
		}
		return true;
	}
}
