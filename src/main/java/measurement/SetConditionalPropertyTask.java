/*
 * Sends a Bundle describing a conditional user property to the measurement service, stamped with
 * the wall-clock time at which the task was built.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetConditionalPropertyTask extends AppTask {

  public final AppMeasurementCore core;

  public final Bundle params;

  public SetConditionalPropertyTask(AppMeasurementCore owner, Bundle params) {
    super(owner, true);
    this.core = owner;
    this.params = params;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    // Sends startTimeMillis, the wall clock, where the activity tasks send elapsed realtime.
    service.setConditionalUserProperty(params, startTimeMillis);
  }
}
