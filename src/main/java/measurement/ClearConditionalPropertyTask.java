/*
 * Sends a request to clear a conditional user property, named by origin and name with extra
 * params, to the core's measurement service when AppTask.run executes the task. With no onSkipped
 * override, a stopped core or a failed call drops the request, and any failure is reported through
 * handleException.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class ClearConditionalPropertyTask extends AppTask {

  public final AppMeasurementCore core;

  public final String origin;

  public final String name;

  public final Bundle params;

  public ClearConditionalPropertyTask(AppMeasurementCore owner, String origin, String name, Bundle params) {
    super(owner, true);
    this.core = owner;
    this.origin = origin;
    this.name = name;
    this.params = params;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    service.clearConditionalUserProperty(origin, name, params);
  }
}
