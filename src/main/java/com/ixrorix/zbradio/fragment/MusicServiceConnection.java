/*
 * Receives the bound music service for HomeFragment. On connect it stores the AIDL interface in
 * musicService and, based on isPlaying, shows either the live GIF at 30 by 25 dp or the idle icon;
 * on disconnect it clears musicService.
 */
package com.ixrorix.zbradio.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import com.ant.liao.GifView.GifImageType;
import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbradio.R;

class MusicServiceConnection implements ServiceConnection {
	final HomeFragment fragment;

	MusicServiceConnection(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// asInterface turns the binder into a callable interface.
		fragment.musicService = IMyMusic.Stub.asInterface(service);
		
		try {
			// Binding completes after the first onResume has already seen null, so the icons are
			// set here too.
			if (fragment.musicService != null && fragment.musicService.isPlaying())
			{
				fragment.gifView.setVisibility(View.VISIBLE);
				
				fragment.gifView.setGifImage(R.drawable.live_show);
				fragment.gifView.setShowDimension(
						(int) (30 * fragment.getResources().getDisplayMetrics().density),
						(int) (25 * fragment.getResources().getDisplayMetrics().density));
				
				fragment.idleIcon.setVisibility(View.GONE);
				
				fragment.gifView.setGifImageType(GifImageType.COVER);
			}
			else
			{
				fragment.gifView.setVisibility(View.GONE);
				fragment.idleIcon.setVisibility(View.VISIBLE);
			}
		}
		catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// The icons stay as they are until the next onResume, which then shows the idle icon.
		fragment.musicService = null;
	}
}
