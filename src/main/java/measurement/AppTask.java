package measurement;

import android.os.RemoteException;
import android.os.SystemClock;

/** Base for calls to the measurement service; records when the call was created and reports failures to the owner. */

public abstract class AppTask implements Runnable {

  public final AppMeasurementCore owner;

  public final boolean reportErrors;

  /**
   * Both times are taken when the task is built, not when it runs, so queued calls keep their
   * request time.
   */
  public final long startTimeMillis;

  public final long startElapsedMillis;

  public AppTask(AppMeasurementCore owner, boolean reportErrors) {
    this.owner = owner;
    this.startTimeMillis = System.currentTimeMillis();
    this.startElapsedMillis = SystemClock.elapsedRealtime();
    this.reportErrors = reportErrors;
  }

  @Override
  public final void run() {
    // When the owner is stopped the call is not made, but onSkipped still runs.
    if (owner.stopped) {
      onSkipped();
      return;
    }
    try {
      execute();
    } catch (Exception exception) {
      // The failure goes to the owner first, then onSkipped releases any waiting callback.
      owner.handleException(exception, false, reportErrors);
      onSkipped();
    }
  }

  public abstract void execute() throws RemoteException;

  /** Runs when the call was not made or failed; subclasses answer waiting callbacks here. */
  public void onSkipped() {}
}
