package measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Base of the client-side proxies: holds the remote binder and its interface descriptor.
 */
public class BinderProxy implements IInterface {

  public final IBinder binder;

  public final String descriptor;

  public BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /** A fresh Parcel that starts with the descriptor's interface token. */
  public Parcel obtainInterfaceParcel() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }
}
