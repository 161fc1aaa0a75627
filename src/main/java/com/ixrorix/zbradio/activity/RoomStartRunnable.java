/*
 * Toggles the anchor room's sliding menu between open and closed each time it runs.
 */
package com.ixrorix.zbradio.activity;

/**
 * 操作侧滑菜单的任务
 */
class RoomStartRunnable implements Runnable {
	final AnchorRoomActivity anchorRoomActivity;

	RoomStartRunnable(AnchorRoomActivity anchorRoomActivity) {
		this.anchorRoomActivity = anchorRoomActivity;
	}

	@Override
	public void run() {
		this.anchorRoomActivity.getSlidingMenu().toggle();
	}
}
