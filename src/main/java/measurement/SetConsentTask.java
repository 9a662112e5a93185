/*
 * Passes a consent Bundle to the measurement service with the wall-clock time of task creation,
 * not the elapsed realtime the activity tasks use. Nothing waits on this call, so a skipped call
 * is simply dropped.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetConsentTask extends AppTask {

  public final AppMeasurementCore core;

  public final Bundle params;

  public SetConsentTask(AppMeasurementCore owner, Bundle params) {
    super(owner, true);
    this.core = owner;
    this.params = params;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    service.setConsent(params, startTimeMillis);
  }
}
