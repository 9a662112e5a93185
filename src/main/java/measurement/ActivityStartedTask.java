/*
 * Carries either the start of an ad unit exposure for a name or an activity-started event, chosen
 * by mode, each sent with the elapsed realtime recorded when the task was built. It pairs with
 * ActivityResumedTask, whose mode 0 calls endAdUnitExposure where mode 0 here calls
 * beginAdUnitExposure.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStartedTask extends AppTask {

  /** 0: begin ad unit exposure for the name in {@link #argument}; 1: activity started. */
  public final int mode;

  /**
   * Holds the core in mode 0, which execute does not read, and the ActivityLifecycleCallbacks in
   * mode 1.
   */
  public final Object target;

  /**
   * A String name in mode 0 and an Activity in mode 1; a mismatch with mode fails with
   * ClassCastException inside execute, which AppTask.run reports.
   */
  public final Object argument;

  public ActivityStartedTask(AppMeasurementCore owner, String name) {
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
        service.beginAdUnitExposure((String)argument, startElapsedMillis);
        return;
      }
      default: {
        IMeasurementService service = ((ActivityLifecycleCallbacks)target).owner.service;
        Objects.requireNonNull(service, "null reference");
        Activity activity = (Activity)argument;
        service.onActivityStarted(ObjectWrapper.wrap(activity), startElapsedMillis);
        return;
      }
    }
  }

  public ActivityStartedTask(ActivityLifecycleCallbacks owner, Activity activity) {
    super(owner.owner, true);
    this.mode = 1;
    this.target = owner;
    this.argument = activity;
  }
}
