package com.ixrorix.zbradio.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播空间：主播列表，点击进入主播的话题
 */
public class AnchorRoomGridActivity extends BaseActivity {
	private AnchorGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anchor_room_grid);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new AnchorGridAdapter(this, this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(adapter);

		AnchorBean.getAnchorList(this, new DefaultAsyncCallback(this) {
			@Override
			public void onAsyncSucceed(int requestCode, JSONObject result) {
				try {
					adapter.replaceItems(JsonUtil.<AnchorBean> parseList(result.getJSONArray("rs"), AnchorBean.class));
					adapter.refresh();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
