package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播房间加载主播列表的方法
 */
class RoomAnchorCallback extends DefaultAsyncCallback {
	final AnchorRoomActivity anchorRoomActivity;

	RoomAnchorCallback(AnchorRoomActivity anchorRoomActivity, Context context) {
		super(context);
		this.anchorRoomActivity = anchorRoomActivity;
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject json) {
		super.onAsyncEndExecute(requestCode, json);
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
	}

	@Override
	public void onAsyncSucceed(int requestCode, JSONObject json) {
		super.onAsyncSucceed(requestCode, json);
		try {
			// The parsed anchors become both the activity's list and the adapter's rows.
			this.anchorRoomActivity.anchors = JsonUtil.parseList(json
					.getJSONArray("rs"), AnchorBean.class);
			this.anchorRoomActivity.anchorAdapter
					.addItems(this.anchorRoomActivity.anchors);
			// -1 means no anchor is chosen yet. A missing or non-anchor user gets the first listed
			// anchor, and an anchor user gets their own space. The ids must parse as integers; an
			// empty list leaves the room as it is.
			if (this.anchorRoomActivity.currentAnchorId == -1) {
				if (this.anchorRoomActivity.currentUser == null
						|| !this.anchorRoomActivity.currentUser.isAnchor()) {
					this.anchorRoomActivity.currentAnchorId = Integer
							.parseInt(this.anchorRoomActivity.anchors.get(0).id);
				} else {
					this.anchorRoomActivity.currentAnchorId = Integer
							.parseInt(this.anchorRoomActivity.currentUser.id);
				}
			}
			// If the chosen id is not in the list, the title and subjects stay as they were.
			AnchorBean anchor = AnchorBean.getAnchor(
					this.anchorRoomActivity.anchors, this.anchorRoomActivity.currentAnchorId
							+ "");
			if (anchor != null) {
				this.anchorRoomActivity.getTitleBar().setTitle(
						new StringBuilder().append(anchor.nickname)
								.append("的空间").toString());
				this.anchorRoomActivity.subjectLoader.loadSubjects(anchor,
						false, 0);
			}
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
}
