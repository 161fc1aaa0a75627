/*
 * Runs when an anchor is picked. If its id differs from the room's current one, it stores the new
 * id, titles the room with the nickname plus "的空间", and loads that anchor's first page of
 * subjects.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbradio.bean.AnchorBean;

/**
 * 选择主播后的处理方法
 */
class AnchorSelectRunnable implements Runnable {
	final AnchorRoomActivity anchorRoomActivity;
	private final AnchorBean anchor;

	AnchorSelectRunnable(AnchorRoomActivity anchorRoomActivity, AnchorBean anchor) {
		this.anchorRoomActivity = anchorRoomActivity;
		this.anchor = anchor;
	}

	@Override
	public void run() {
		// The anchor id must parse as an integer, or parseInt throws.
		int selectedId = Integer.parseInt(this.anchor.id);
		if (selectedId != this.anchorRoomActivity.currentAnchorId) {
			this.anchorRoomActivity.currentAnchorId = selectedId;
			this.anchorRoomActivity.getTitleBar().setTitle(
					new StringBuilder().append(this.anchor.nickname)
							.append("的空间").toString());
			this.anchorRoomActivity.subjectLoader.loadSubjects(this.anchor,
					false, 0);
		}
	}
}
