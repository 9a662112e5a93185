package measurement;

import android.os.IInterface;

/**
 * Binder interface with no calls of its own.
 */
public interface StringProvider extends IInterface {
}
