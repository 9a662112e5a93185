/*
 * Tells the measurement service which screen is current, sending the Activity wrapped by
 * ObjectWrapper together with an origin, a name and the wall-clock time captured when the task was
 * built.
 */
package measurement;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class SetCurrentScreenTask extends AppTask {

  public final AppMeasurementCore core;

  public final Activity activity;

  public final String origin;

  public final String name;

  public SetCurrentScreenTask(AppMeasurementCore owner, Activity activity, String origin, String name) {
    super(owner, true);
    this.core = owner;
    this.activity = activity;
    this.origin = origin;
    this.name = name;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    // A null service throws NullPointerException, which AppTask.run reports; the screen update is
    // then lost, since there is no onSkipped override.
    service.setCurrentScreen(ObjectWrapper.wrap(activity), origin, name, startTimeMillis);
  }
}
