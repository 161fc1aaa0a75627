/*
 * Builds a two-tab message screen: a ViewPager driven by TabPagerAdapter, with its tabs in the
 * support action bar in tab navigation mode. Both tabs show MessageListFragment and differ only in
 * their argument Bundles. A centered white TextView replaces the action bar title.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.TabPagerAdapter;
import com.ixrorix.zbradio.fragment.MessageListFragment;

public class MyMessageActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        TextView customTitle = new TextView(this);
        customTitle.setText("信息");
        customTitle.setGravity( Gravity.CENTER);
        customTitle.setTextColor(getResources().getColor(R.color.white));
        // The size is in dip, so it ignores the user's font-size setting, which an sp size would
        // follow.
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // The custom view fills the bar with centered gravity. The default title and icon are
        // hidden so that only this text shows.
        getSupportActionBar().setCustomView(customTitle,layoutParams);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // TabPagerAdapter gets the action bar and the pager so it can work on both the tabs and
        // the pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),this,getSupportActionBar(),viewPager);
        viewPager.setAdapter(pagerAdapter);
        // The same adapter also receives page changes from swipes.
        viewPager.setOnPageChangeListener(pagerAdapter);
        // Tabs must be added after the adapter is attached to the pager. Tab order is page order.
        // The first tab lists the user's messages (type 1), the second the system reminders (type 2).
        pagerAdapter.addTab(getSupportActionBar().newTab().setText(R.string.my_message),MessageListFragment.class,new Bundle());
        // The first tab's empty Bundle carries no "type" key; only this second Bundle sets one.
        Bundle systemArgs = new Bundle();
        systemArgs.putString("type", "2");
        pagerAdapter.addTab(getSupportActionBar().newTab().setText("系统提醒"),MessageListFragment.class,systemArgs);

    }

}
