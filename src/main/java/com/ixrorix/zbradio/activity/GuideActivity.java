/*
 * Shows three full-screen guide images in a ViewPager with the action bar hidden. Each page is an
 * ImageView inflated from guide_fragment and kept in pages. Only the third one gets a
 * GuideFinishListener, so a tap on the last image is the only one handled.
 */
package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;

public class GuideActivity extends ActionBarActivity{
	private int[] pages_bg;
	View[] pages;
	private ViewPager viewPager;
	GuidePagerAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		getSupportActionBar().hide();
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		
		pages = new View[3];
		pages_bg = new int[3];
		pages_bg[0] = R.drawable.xsy_home_bg1;
		pages_bg[1] = R.drawable.xsy_home_bg2;
		pages_bg[2] = R.drawable.xsy_home_bg3;
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// The loop count of 3 must match the sizes of pages and pages_bg.
		for (int i = 0; i < 3; i++) {
			ImageView view = (ImageView) inflater
					.inflate(R.layout.guide_fragment, null);
			if (i == 2) {
				view.setOnClickListener(new GuideFinishListener(this));
			}
			view.setImageResource(pages_bg[i]);
			pages[i] = view;
		}
		adapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(adapter);
	}
	
}
