/*
 * Binder interface for receiving one Bundle result through onBundle.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleListener extends IInterface {
  void onBundle(Bundle bundle) throws RemoteException;
}
