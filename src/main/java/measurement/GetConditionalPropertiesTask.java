/*
 * Requests the conditional user properties for an origin and name from the core's measurement
 * service, with the answer delivered through a ResultCallback. onSkipped gives that callback null
 * when the core is stopped or the call throws, so a waiting caller still gets a reply.
 */
package measurement;

import android.os.RemoteException;

import java.util.Objects;

public final class GetConditionalPropertiesTask extends AppTask {

  public final AppMeasurementCore core;

  public final String origin;

  public final String name;

  public final ResultCallback callback;

  public GetConditionalPropertiesTask(AppMeasurementCore owner, String origin, String name, ResultCallback callback) {
    super(owner, true);
    this.core = owner;
    this.origin = origin;
    this.name = name;
    this.callback = callback;
  }

  @Override
  public final void execute() throws RemoteException {
    IMeasurementService service = core.service;
    Objects.requireNonNull(service, "null reference");
    service.getConditionalUserProperties(origin, name, callback);
  }

  @Override
  public final void onSkipped() {
    callback.onBundle(null);
  }
}
