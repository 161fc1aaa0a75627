/*
 * Binder interface to a music service. The service subclasses Stub, whose onTransact decodes
 * numbered calls, and leaves asBinder and the three methods to that subclass. Clients wrap the
 * IBinder they receive with asInterface, which gives a MusicProxy for a binder in another process.
 * Codes 1, 2 and 3 mean registerListener, getStatus and isPlaying, and must match the numbers
 * MusicProxy sends.
 */
package com.ixrorix.zbfm926service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMyMusic extends IInterface //这里的IInterface是原有父类
{
    
	boolean isPlaying() throws RemoteException;
	
  int getStatus() throws RemoteException;
  
  int registerListener(IOnMediaPlayerInfoListener listener) throws RemoteException;

  public static abstract class Stub
    extends Binder
    implements IMyMusic
  {
    public Stub()
    {
      attachInterface(this, "com.ixrorix.zbfm926service.IMyMusic");
    }
  
    public static IMyMusic asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // When the binder lives in this process, the object itself is returned and no parcels are
      // used.
      IInterface localInterface = binder.queryLocalInterface("com.ixrorix.zbfm926service.IMyMusic");
      if ((localInterface != null) && ((localInterface instanceof IMyMusic))) {
        return (IMyMusic)localInterface;
      }
      return new MusicProxy(binder);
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
        // Checks the token MusicProxy writes first. Each reply puts the no-exception marker before
        // the value, which is the order the proxy reads them in.
        data.enforceInterface("com.ixrorix.zbfm926service.IMyMusic");
        // A null binder written by the proxy arrives here as a null listener.
        int result = registerListener(IOnMediaPlayerInfoListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(result);
        break;
      }
      case 2:
      {
        data.enforceInterface("com.ixrorix.zbfm926service.IMyMusic");
        int status = getStatus();
        reply.writeNoException();
        reply.writeInt(status);
        break;
      }
      case 3:
      {
        data.enforceInterface("com.ixrorix.zbfm926service.IMyMusic");
        boolean playing = isPlaying();
        reply.writeNoException();
        // Booleans travel as ints, 1 for true.
        reply.writeInt(playing ? 1 : 0);
        break;
      }
      // IBinder.INTERFACE_TRANSACTION: reply with the interface descriptor
      case INTERFACE_TRANSACTION:
        reply.writeString("com.ixrorix.zbfm926service.IMyMusic");
        break;
      default: 
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }
  }
}
