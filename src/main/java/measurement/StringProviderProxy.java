/*
 * Binder proxy bound to the string-provider interface descriptor; it adds no calls of its own to
 * BinderProxy.
 */
package measurement;

import android.os.IBinder;

public final class StringProviderProxy extends BinderProxy implements StringProvider {

  public StringProviderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
  }
}
