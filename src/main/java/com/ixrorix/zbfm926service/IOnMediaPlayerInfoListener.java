/*
 * Callback interface the music service uses to report player info, errors and stop events to a
 * registered listener. A listener subclasses Stub and is passed to registerListener; the other
 * side calls it through ListenerProxy. Stub.onTransact maps codes 1, 2 and 3 to onInfo, onError
 * and onPlaybackStopped, matching the codes ListenerProxy sends.
 */
package com.ixrorix.zbfm926service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMediaPlayerInfoListener
  extends IInterface
{
  boolean onError(int what, int extra)
    throws RemoteException;
  
  boolean onInfo(int what, int extra)
    throws RemoteException;
  
  void onPlaybackStopped()
    throws RemoteException;

  public static abstract class Stub
    extends Binder
    implements IOnMediaPlayerInfoListener
  {
    public Stub()
    {
      attachInterface(this, "com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
    }
  
    public static IOnMediaPlayerInfoListener asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Callers in the same process get the Stub itself rather than a proxy.
      IInterface localInterface = binder.queryLocalInterface("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
      if ((localInterface != null) && ((localInterface instanceof IOnMediaPlayerInfoListener))) {
        return (IOnMediaPlayerInfoListener)localInterface;
      }
      return new ListenerProxy(binder);
    }
  
    @Override
    public IBinder asBinder()
    {
      // Returning this lets writeStrongBinder send the object itself, so the other side can call
      // back into it.
      return this;
    }
  
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case 1:
      {
        data.enforceInterface("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
        // Java evaluates arguments left to right, so they are read in the order ListenerProxy
        // writes them: what, then extra.
        boolean infoResult = onInfo(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(infoResult ? 1 : 0);
        break;
      }
      case 2:
      {
        data.enforceInterface("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
        boolean errorResult = onError(data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(errorResult ? 1 : 0);
        break;
      }
      case 3:
        data.enforceInterface("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
        // No value follows the exception marker, and the proxy reads none.
        onPlaybackStopped();
        reply.writeNoException();
        break;
      // IBinder.INTERFACE_TRANSACTION: reply with the interface descriptor
      case INTERFACE_TRANSACTION:
        reply.writeString("com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener");
        break;
      default: 
        // Unknown codes go to Binder's own handling.
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }
  }
}
