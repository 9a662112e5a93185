/*
 * Binder interface with one call that returns an int count from the remote side.
 */
package measurement;

import android.os.IInterface;
import android.os.RemoteException;

public interface EventHandler extends IInterface {
  int getEventCount() throws RemoteException;
}
