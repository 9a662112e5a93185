/*
 * A task that reports one activity's destruction to the service held by the callbacks' owner,
 * passing the activity wrapped and the task's start time.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class ActivityDestroyedTask extends AppTask {

  public final ActivityLifecycleCallbacks callbacks;

  public final Activity activity;

  public ActivityDestroyedTask(ActivityLifecycleCallbacks owner, Activity activity) {
    super(owner.owner, true);
    this.callbacks = owner;
    this.activity = activity;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = callbacks.owner.service;
    // Throws NullPointerException when the core was built without a service, before any call is
    // made.
    Objects.requireNonNull(service, "null reference");
    service.onActivityDestroyed(ObjectWrapper.wrap(activity), startElapsedMillis);
  }
}
