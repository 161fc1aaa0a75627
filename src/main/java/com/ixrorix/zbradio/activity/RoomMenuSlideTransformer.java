package com.ixrorix.zbradio.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.g;

class RoomMenuSlideTransformer implements g {
	final AnchorRoomActivity anchorRoomActivity;

	RoomMenuSlideTransformer(AnchorRoomActivity anchorRoomActivity) {
		this.anchorRoomActivity = anchorRoomActivity;
	}

	/**
	 * Shifts the canvas down by the eased unopened fraction. At 0 open it is a full height down;
	 * fully open, it draws in place.
	 */
	@Override
	public void a(Canvas canvas, float percentOpen) {
		canvas.translate(
				0,
				canvas.getHeight()
						* (1 - AnchorRoomActivity.interpolator
								.getInterpolation(percentOpen)));
	}
}
