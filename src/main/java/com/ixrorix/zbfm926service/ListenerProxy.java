/*
 * Sends listener callbacks across a Binder. Each method writes the interface token and its
 * arguments into a parcel, makes a blocking transact with the code Stub.onTransact expects,
 * rethrows any remote exception through readException, and decodes the reply. Parcels are recycled
 * in finally, so they go back to the pool even when the call throws.
 */
package com.ixrorix.zbfm926service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ListenerProxy
  implements IOnMediaPlayerInfoListener
{
  private IBinder remote;
  
  ListenerProxy(IBinder binder)
  {
    this.remote = binder;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }
  
  @Override
  public boolean onError(int what, int extra)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    boolean result = false;
    try
    {
      data.writeInterfaceToken("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
      data.writeInt(what);
      data.writeInt(extra);
      // Code 2 is onError; flags 0 makes the call wait for the reply.
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      // Any nonzero reply means true; onInfo below gets the same rule by starting from true.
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
  public boolean onInfo(int what, int extra)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    boolean result = true;
    try
    {
      data.writeInterfaceToken("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
      data.writeInt(what);
      data.writeInt(extra);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value == 0) {
        result = false;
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
  public void onPlaybackStopped()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
      // Code 3 returns only the exception marker.
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
