/*
 * One task type serves two unrelated service calls, picked by mode: an app id request answered
 * through a ResultCallback, or an activity-paused event. target and argument are typed Object and
 * cast according to mode, so each constructor must pair them the way execute expects.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityPausedTask extends AppTask {

  /** 0: app id request answered through the callback in {@link #argument}; 1: activity paused. */
  public final int mode;

  /**
   * Holds the core in mode 0, which execute does not read, or the ActivityLifecycleCallbacks in
   * mode 1.
   */
  public final Object target;

  public final Object argument;

  public ActivityPausedTask(AppMeasurementCore owner, ResultCallback callback) {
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
        // The answer reaches the caller through the callback, not through a return value.
        service.getGmpAppId((ResultCallback)argument);
        return;
      }
      // Any mode other than 0 is handled as an activity pause.
      default: {
        IMeasurementService service = ((ActivityLifecycleCallbacks)target).owner.service;
        Objects.requireNonNull(service, "null reference");
        Activity activity = (Activity)argument;
        service.onActivityPaused(ObjectWrapper.wrap(activity), startElapsedMillis);
        return;
      }
    }
  }

  @Override
  public final void onSkipped() {
    switch (mode) {
      // Answers null so a caller waiting on the callback still gets a reply when the core is
      // stopped or the call threw.
      case 0:
        ((ResultCallback)argument).onBundle(null);
        return;
      default:
        return;
    }
  }

  public ActivityPausedTask(ActivityLifecycleCallbacks owner, Activity activity) {
    super(owner.owner, true);
    this.mode = 1;
    this.target = owner;
    this.argument = activity;
  }
}
