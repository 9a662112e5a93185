/*
 * Carries either the end of an ad unit exposure for a name or an activity-resumed event, chosen by
 * mode, and sends both with the elapsed realtime taken at construction. There is no onSkipped
 * override, so a skipped or failed call is dropped after AppTask.run reports any failure.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityResumedTask extends AppTask {

  /** 0: end ad unit exposure for the name in {@link #argument}; 1: activity resumed. */
  public final int mode;

  public final Object target;

  public final Object argument;

  public ActivityResumedTask(AppMeasurementCore owner, String name) {
    super(owner, true);
    this.mode = 0;
    this.target = owner;
    this.argument = name;
  }

  @Override
  public final void execute() throws RemoteException {
    switch (mode) {
      case 0: {
        IMeasurementService service = owner.service;
        Objects.requireNonNull(service, "null reference");
        // startElapsedMillis is the time the task was built, not the time it runs, so a delay
        // before execute does not shift it.
        service.endAdUnitExposure((String)argument, startElapsedMillis);
        return;
      }
      // Any non-zero mode lands here, casting target to ActivityLifecycleCallbacks and argument to
      // Activity.
      default: {
        IMeasurementService service = ((ActivityLifecycleCallbacks)target).owner.service;
        Objects.requireNonNull(service, "null reference");
        Activity activity = (Activity)argument;
        service.onActivityResumed(ObjectWrapper.wrap(activity), startElapsedMillis);
        return;
      }
    }
  }

  public ActivityResumedTask(ActivityLifecycleCallbacks owner, Activity activity) {
    super(owner.owner, true);
    this.mode = 1;
    this.target = owner;
    this.argument = activity;
  }
}
