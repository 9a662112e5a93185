/*
 * Client-side Binder proxy for EventHandler that sends transaction 2 and reads one int from the
 * reply.
 */
package measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends BinderProxy implements EventHandler {

  public EventHandlerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
  }

  @Override
  public final int getEventCount() throws RemoteException {
    Parcel _data = obtainInterfaceParcel();
    Parcel _reply = Parcel.obtain();

    try {
      binder.transact(2, _data, _reply, 0);
      // readException rethrows any exception the remote side wrote into the reply, before the int
      // is read.
      _reply.readException();
    } catch (RuntimeException e) {
      _reply.recycle();
      throw e;
    } finally {
      _data.recycle();
    }

    int _result = _reply.readInt();
    _reply.recycle();
    return _result;
  }
}
