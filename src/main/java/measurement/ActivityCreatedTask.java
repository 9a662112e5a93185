/*
 * Forwards an activity-created event to the core's measurement service, keeping only the
 * screen_service entry from the saved-state bundle. ActivityLifecycleCallbacks builds one task per
 * onActivityCreated call, and AppTask.run later calls execute unless the core is stopped.
 */
package measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityCreatedTask extends AppTask {

  public final ActivityLifecycleCallbacks callbacks;

  public final Bundle extras;

  public final Activity activity;

  public ActivityCreatedTask(ActivityLifecycleCallbacks owner, Bundle extras, Activity activity) {
    // The core is taken from the callbacks, so the stopped check and error reporting use the same
    // core whose service is called.
    super(owner.owner, true);
    this.callbacks = owner;
    this.extras = extras;
    this.activity = activity;
  }

  @Override
  public final void execute() throws RemoteException {
    // A null extras sends null, extras without a Bundle under the key send an empty Bundle, and
    // every other key is dropped.
    Bundle bundle = null;
    if (extras != null) {
      bundle = new Bundle();
      if (extras.containsKey("com.google.app_measurement.screen_service")) {
        Object screenServiceObject = extras.get("com.google.app_measurement.screen_service");
        if (screenServiceObject instanceof Bundle) {
          bundle.putBundle("com.google.app_measurement.screen_service", (Bundle)screenServiceObject);
        }
      }
    }
    IMeasurementService service = callbacks.owner.service;
    // A null service throws NullPointerException, which AppTask.run reports through
    // handleException.
    Objects.requireNonNull(service, "null reference");
    service.onActivityCreated(ObjectWrapper.wrap(activity), bundle, startElapsedMillis);
  }
}
