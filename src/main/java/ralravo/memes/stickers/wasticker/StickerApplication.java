package ralravo.memes.stickers.wasticker;

import android.app.Application;

import measurement.AppMeasurementCore;
import measurementservice.MeasurementService;

/**
 * Creates the measurement core at start and hands it every activity's lifecycle. Google Play
 * services is absent here, so the core talks to the stand-in service.
 */
public class StickerApplication extends Application {

  public AppMeasurementCore core;

  @Override
  public void onCreate() {
    super.onCreate();
    core = new AppMeasurementCore(new MeasurementService(getPackageName()));
    registerActivityLifecycleCallbacks(new measurement.ActivityLifecycleCallbacks(core));
  }
}
