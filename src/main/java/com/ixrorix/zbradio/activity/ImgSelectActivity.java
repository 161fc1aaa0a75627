/*
 * Shows the image selection layout and looks up its grid view; nothing is bound to the grid here.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.ixrorix.zbradio.R;

public class ImgSelectActivity extends Activity{
	private GridView gridView;
	private void initViews(){
		gridView = (GridView) findViewById(R.id.img_select_gridview);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_selecte);
		initViews();
	}
}
