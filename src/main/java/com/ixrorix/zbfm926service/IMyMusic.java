package com.ixrorix.zbfm926service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote music service; every call crosses processes and can throw RemoteException.
 */
public interface IMyMusic extends IInterface //这里的IInterface是原有父类
{
    
	boolean isPlaying() throws RemoteException;
	
  int getStatus() throws RemoteException;
  
  int registerListener(IOnMediaPlayerInfoListener listener) throws RemoteException;
  
}
