package com.ixrorix.zbfm926service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks the service makes into the client through the listener passed to registerListener.
 */
public abstract interface IOnMediaPlayerInfoListener
  extends IInterface
{
  public abstract boolean onError(int what, int extra)
    throws RemoteException;
  
  public abstract boolean onInfo(int what, int extra)
    throws RemoteException;
  
  public abstract void onPlaybackStopped()
    throws RemoteException;
}
