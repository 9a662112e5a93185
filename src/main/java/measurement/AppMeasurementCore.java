package measurement;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks one after another on a single background thread.
 */
public final class AppMeasurementCore {

  public final IMeasurementService service;

  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  /** Once set, tasks are skipped instead of run. */
  public volatile boolean stopped;

  public AppMeasurementCore(IMeasurementService service) {
    this.service = service;
  }

  public void submit(AppTask task) {
    executor.execute(task);
  }

  public void handleException(Exception exception, boolean stop, boolean report) {
    if (stop) {
      stopped = true;
    }
    if (report) {
      Log.e("AppMeasurementCore", "Measurement service call failed", exception);
    }
  }
}
