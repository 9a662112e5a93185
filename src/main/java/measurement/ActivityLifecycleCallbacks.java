/*
 * Turns Android activity lifecycle callbacks into tasks handed to the core through submit, one new
 * task per callback, each stamped with its creation time by AppTask. Only the save-state callback
 * waits for an answer: it gives the task a ResultCallback and merges whatever bundle comes back
 * into outState.
 */
package measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  public final AppMeasurementCore owner;

  public ActivityLifecycleCallbacks(AppMeasurementCore owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    // The bundle here is the saved instance state, and ActivityCreatedTask keeps only its
    // screen_service entry.
    owner.submit(new ActivityCreatedTask(this, bundle, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    owner.submit(new ActivityDestroyedTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    owner.submit(new ActivityPausedTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    owner.submit(new ActivityResumedTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    ResultCallback resultCallback = new ResultCallback();
    owner.submit(new ActivitySaveStateTask(this, activity, resultCallback));
    // Blocks the calling thread through await(50L); a null result leaves outState unchanged,
    // otherwise every key is copied into it.
    Bundle resultHolder = resultCallback.await(50L);
    if (resultHolder != null) {
      outState.putAll(resultHolder);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    owner.submit(new ActivityStartedTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    owner.submit(new ActivityStoppedTask(this, activity));
  }
}
