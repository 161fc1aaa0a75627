/*
 * Shows a live broadcast room: the current program's title, time and up to two anchors, a gallery
 * of anchors, and a play button that drives the IMyMusic service. That service is found in a
 * separate plugin app and reached through a binder. onCreate saves the system stream volume,
 * builds the views and starts two loads, playing info and the anchor list. Each load passes this
 * activity to its callback. onCreate then creates a periodic task and binds the plugin service, or
 * offers to install the plugin when none is found. onResume posts that task after one second,
 * onPause removes it and restores the saved volume, and onDestroy stops and unbinds the service.
 */
package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.AnchorGalleryAdapter;
import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.bean.PlayingInfoBean;
import com.ixrorix.zbradio.util.ImageUtils;

import java.util.List;

public class BroadcastRoomActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 节目名称
	 */
	private TextView titleText;
	/**
	 * 节目时间区域
	 */
	private TextView timeText;
	/**
	 * 主播1昵称
	 */
	private TextView anchorNameText1;
	/**
	 * 主播2昵称
	 */
	private TextView anchorNameText2;
	/**
	 * 播放按钮
	 */
	ImageView playButton;
	/**
	 * 主播1头像
	 */
	private ImageView anchorAvatar1;
	/**
	 * 主播2头像
	 */
	private ImageView anchorAvatar2;

	List<AnchorBean> anchors;
	Gallery anchorGallery;
	AnchorGalleryAdapter anchorAdapter;

	Runnable updateRunnable;
	PlayingInfoBean playingInfo;
	IMyMusic musicService;
	AudioManager audioManager;
	/**
	 * Captured in onCreate and written back in onPause, so volume changes made while the room is
	 * visible are undone when it leaves the foreground.
	 */
	private int savedVolume = 0;

	/**
	 * Binder object handed to the remote service by registerListener when playback starts from the
	 * play button.
	 */
	IOnMediaPlayerInfoListener.Stub playerListener = new BroadcastRoomPlayerListener(
			this);

	// 插件的包名在查到服务后填入：服务Intent必须是显式的
	private Intent musicIntent = new Intent("com.ixrorix.mymusic");

	private ServiceConnection serviceConnection = new BroadcastRoomServiceConnection(
			this);
	// bound from bindService until onDestroy, whether or not the service has connected yet
	private boolean bound;

	private void initViews() {
		timeText = (TextView) findViewById(R.id.txt_plan_time);
		titleText = (TextView) findViewById(R.id.txt_plan_title);
		anchorNameText1 = (TextView) findViewById(R.id.txt_anchor_nick1);
		anchorNameText2 = (TextView) findViewById(R.id.txt_anchor_nick2);
		anchorNameText2.setVisibility(View.INVISIBLE);
		anchorAvatar1 = (ImageView) findViewById(R.id.cimg_anchor_avatar1);
		anchorAvatar2 = (ImageView) findViewById(R.id.cimg_anchor_avatar2);

		anchorAvatar2.setVisibility(View.INVISIBLE);

		anchorGallery = (Gallery) findViewById(R.id.gallery_anchor_head);
		anchorAdapter = new AnchorGalleryAdapter(this, anchorGallery);
		anchorGallery.setAdapter(anchorAdapter);

		playButton = (ImageView) findViewById(R.id.ibtn_play);
		playButton.setOnClickListener(this);
		// The button stays inert until updatePlayingInfo receives non-null playing info.
		playButton.setClickable(false);

		loadPlayingInfo();
		loadAnchors();

	}

	private void loadAnchors() {
		AnchorBean.getAnchorList(this,
				new BroadcastRoomAnchorCallback(this, this));
	}

	private void loadPlayingInfo() {
		PlayingInfoBean.getPlayingInfo(this,
				new BroadcastRoomPlayingInfoCallback(this, this));
	}

	/**
	 * With null info, placeholder text is shown and every anchor view and the play button are
	 * hidden. Otherwise the anchors list picks the layout: none hides both slots, one shows only
	 * the first, and two or more show the first two. For example, with three anchors, entries 0
	 * and 1 are shown and entry 2 is ignored.
	 */
	final void updatePlayingInfo() {
		if (playingInfo == null) {
			titleText.setText("暂无节目");
			timeText.setText("00:00-00:00");
			anchorNameText1.setVisibility(View.INVISIBLE);
			anchorAvatar1.setVisibility(View.INVISIBLE);
			anchorNameText2.setVisibility(View.INVISIBLE);
			anchorAvatar2.setVisibility(View.INVISIBLE);

			playButton.setClickable(false);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			// Concatenating with "" turns the field into a String before setText.
			titleText.setText("" + playingInfo.title);
			timeText.setText(playingInfo.startTime + "-" + playingInfo.endTime);
			playButton.setClickable(true);
			playButton.setVisibility(View.VISIBLE);

			if (playingInfo.anchors == null || playingInfo.anchors.size() == 0) {
				anchorNameText1.setVisibility(View.INVISIBLE);
				anchorAvatar1.setVisibility(View.INVISIBLE);
				anchorNameText2.setVisibility(View.INVISIBLE);
				anchorAvatar2.setVisibility(View.INVISIBLE);
			} else {
				if (playingInfo.anchors.size() >= 1) {
					AnchorBean anchor1 = playingInfo.anchors.get(0);
					anchorNameText1.setVisibility(View.VISIBLE);
					anchorNameText1.setText("" + anchor1.nickname);
					anchorAvatar1.setVisibility(View.VISIBLE);
					ImageUtils.getDefaultLoader(this).displayImage(anchorAvatar1,
							anchor1.avatar);
					anchorNameText1.setText("" + anchor1.nickname);

					if (playingInfo.anchors.size() >= 2) {
						AnchorBean anchor2 = playingInfo.anchors.get(1);
						anchorNameText2.setVisibility(View.VISIBLE);
						anchorAvatar2.setVisibility(View.VISIBLE);
						anchorNameText2.setText("" + anchor2.nickname);
						ImageUtils.getDefaultLoader(this).displayImage(anchorAvatar2,
								anchor2.avatar);
					} else {
						anchorNameText2.setVisibility(View.INVISIBLE);
						anchorAvatar2.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	private void bindMusicService() {
		List<ResolveInfo> result = this.getPackageManager()
				.queryIntentServices(musicIntent, 0);
		if (result != null && result.size() > 0) {
			// When several services answer the action, the first match's package is used.
			musicIntent.setPackage(result.get(0).serviceInfo.packageName);
			// bound records whether bindService succeeded, so onDestroy unbinds only a real
			// binding.
			bound = this.bindService(musicIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			// Starting the service as well as binding keeps it alive after unbinding, until
			// stopService is called.
			startService(musicIntent);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("你未安装音乐播放的相关插件，是否安装？")
					.setPositiveButton("确定",
							new MusicPluginInstallListener(this))
					.setNegativeButton("取消",
							new BroadcastRoomExitListener(this)).create()
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_play:
			try {
				// Nothing happens until the service has connected. When stopped, the icon switches
				// to stop and the listener is registered. When playing, the icon switches to play
				// and the status is queried. Binder failures are only logged.
				if (musicService != null && !musicService.isPlaying()) {
					playButton.setImageResource(R.drawable.stop);
					musicService.registerListener(playerListener);
				} else if (musicService != null && musicService.isPlaying()) {
					playButton.setImageResource(R.drawable.play);
					musicService.getStatus();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcast_room_layout);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		initViews();
		// Created after initViews, because onResume posts it on anchorGallery, which initViews
		// sets.
		updateRunnable = new BroadcastRoomVolumeTask(this);
		bindMusicService();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The service is stopped only when it is connected and not playing, so playback can
			// continue after the room closes.
			if (musicService != null && !musicService.isPlaying()) {
				stopService(musicIntent);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (bound) {
			unbindService(serviceConnection);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removed through the same view it was posted on, so a pending run is cancelled.
		anchorGallery.removeCallbacks(updateRunnable);
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, savedVolume,
				0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		anchorGallery.postDelayed(updateRunnable, 1000);
	}

}
