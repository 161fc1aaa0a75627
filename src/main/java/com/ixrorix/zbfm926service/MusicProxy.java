/*
 * Client-side IMyMusic that Stub.asInterface creates for a binder in another process. Each method
 * writes the interface token and any argument into a parcel, then calls transact with the code the
 * Stub switch uses (1 register, 2 status, 3 playing). readException rethrows a remote failure, and
 * the method then reads the int reply.
 */
package com.ixrorix.zbfm926service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MusicProxy
  implements IMyMusic
{
  private IBinder remote;
  
  MusicProxy(IBinder binder)
  {
    this.remote = binder;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public boolean isPlaying()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    boolean result = false;
    try
    {
      data.writeInterfaceToken("com.ixrorix.zbfm926service.IMyMusic");
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      // The service writes 1 or 0; any nonzero value counts as playing.
      if (value != 0) {
        result = true;
      }
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public int registerListener(IOnMediaPlayerInfoListener listener)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.ixrorix.zbfm926service.IMyMusic");
      // A null listener is sent as a null binder, which the service receives as a null listener.
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      // The meaning of this int is set by the service's registerListener.
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public int getStatus()
	      throws RemoteException
	  {
	    Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	      data.writeInterfaceToken("com.ixrorix.zbfm926service.IMyMusic");
	      this.remote.transact(2, data, reply, 0);
	      reply.readException();
	      return reply.readInt();
	    }
	    finally
	    {
	      reply.recycle();
	      data.recycle();
	    }
	  }
}
