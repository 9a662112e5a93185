package measurement;

import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands one Bundle from the service to whoever waits in await.
 */
public final class ResultCallback implements BundleListener {

  private final CountDownLatch answered = new CountDownLatch(1);

  private Bundle result;

  @Override
  public void onBundle(Bundle bundle) {
    result = bundle;
    answered.countDown();
  }

  /** Returns the answer, or null when none came within millis. */
  public Bundle await(long millis) {
    try {
      return answered.await(millis, TimeUnit.MILLISECONDS) ? result : null;
    } catch (InterruptedException e) {
      return null;
    }
  }

  @Override
  public IBinder asBinder() {
    return null;
  }
}
