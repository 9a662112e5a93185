/*
 * Asks the measurement service to fill a ResultCallback with state to save for an activity.
 * ActivityLifecycleCallbacks.onActivitySaveInstanceState waits on that callback and copies its
 * bundle into outState.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivitySaveStateTask extends AppTask {

  public final ActivityLifecycleCallbacks callbacks;

  public final Activity activity;

  public final ResultCallback resultHolder;

  public ActivitySaveStateTask(ActivityLifecycleCallbacks owner, Activity activity, ResultCallback resultHolder) {
    super(owner.owner, true);
    this.callbacks = owner;
    this.activity = activity;
    this.resultHolder = resultHolder;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = callbacks.owner.service;
    Objects.requireNonNull(service, "null reference");
    // The service answers through resultHolder; execute itself passes nothing back to the waiting
    // caller.
    service.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), resultHolder, startElapsedMillis);
  }
}
