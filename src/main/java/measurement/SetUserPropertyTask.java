/*
 * Sets one user property on the measurement service, identified by name and origin, with the value
 * passed as a wrapped object and the wall-clock time taken at creation.
 */
package measurement;

import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * notify is always true here. The value is sent wrapped by ObjectWrapper.
 */
public final class SetUserPropertyTask extends AppTask {

  public final AppMeasurementCore core;

  public final String propertyName;

  public final String origin;

  /**
   * Typed Object because it goes through ObjectWrapper, so no value type is checked on this side.
   */
  public final Object value;

  public final boolean notify;

  public SetUserPropertyTask(AppMeasurementCore owner, String propertyName, String origin, Object value) {
    super(owner, true);
    this.core = owner;
    this.propertyName = propertyName;
    this.origin = origin;
    this.value = value;
    this.notify = true;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    // startTimeMillis dates the property to when the task was built, so running execute later does
    // not change it.
    service.setUserProperty(propertyName, origin, ObjectWrapper.wrap(value), notify, startTimeMillis);
  }
}
