/*
 * Carries either a request for the cached app instance id, answered through a ResultCallback, or
 * an activity-stopped event, selected by mode. As in ActivityPausedTask, target and argument are
 * cast by mode, and in mode 0 onSkipped answers the callback with null, so a caller still gets a
 * reply when the core is stopped or the service call throws.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStoppedTask extends AppTask {

  /** 0: cached app instance id answered through the callback in {@link #argument}; 1: activity stopped. */
  public final int mode;

  public final Object target;

  public final Object argument;

  public ActivityStoppedTask(AppMeasurementCore owner, ResultCallback callback) {
    super(owner, true);
    this.mode = 0;
    this.target = owner;
    this.argument = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    switch (mode) {
      case 0: {
        IMeasurementService service = owner.service;
        Objects.requireNonNull(service, "null reference");
        // The id comes back through the callback rather than as a return value.
        service.getCachedAppInstanceId((ResultCallback)argument);
        return;
      }
      default: {
        IMeasurementService service = ((ActivityLifecycleCallbacks)target).owner.service;
        Objects.requireNonNull(service, "null reference");
        Activity activity = (Activity)argument;
        service.onActivityStopped(ObjectWrapper.wrap(activity), startElapsedMillis);
        return;
      }
    }
  }

  @Override
  public final void onSkipped() {
    switch (mode) {
      case 0:
        ((ResultCallback)argument).onBundle(null);
        return;
      default:
        // Mode 1 has no waiting caller, so there is nothing to answer.
        return;
    }
  }

  public ActivityStoppedTask(ActivityLifecycleCallbacks owner, Activity activity) {
    super(owner.owner, true);
    this.mode = 1;
    this.target = owner;
    this.argument = activity;
  }
}
