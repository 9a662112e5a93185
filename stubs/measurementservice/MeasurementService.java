/*
 * Stand-in for Google Play services' measurement service, which these machines lack. It keeps what
 * it is told, logs each call, and answers requests from what it keeps.
 */
package measurementservice;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import measurement.BundleListener;
import measurement.IMeasurementService;

public class MeasurementService implements IMeasurementService {

  static final String TAG = "MeasurementService";
  static final String SCREEN_KEY = "com.google.app_measurement.screen_service";

  /** One lifecycle event: its name ("created", "started", ...), the activity and the time. */
  public static final class Event {
    public final String name;
    public final Object activity;
    public final long time;

    Event(String name, Object activity, long time) {
      this.name = name;
      this.activity = activity;
      this.time = time;
    }
  }

  public final String appId;
  public String appInstanceId;
  public final List<Event> events = new ArrayList<>();
  /** Per activity: its current screen (origin and name), saved with its state. */
  public final Map<Object, Bundle> screens = new HashMap<>();
  public final Map<String, Object> userProperties = new HashMap<>();
  /** Keyed by origin and name. */
  public final Map<String, Bundle> conditionalProperties = new HashMap<>();
  public final Bundle consent = new Bundle();
  /** Open exposures: ad unit to start time; closed ones add up in adUnitExposure. */
  public final Map<String, Long> adUnitStarts = new HashMap<>();
  public final Map<String, Long> adUnitExposure = new HashMap<>();

  public MeasurementService(String appId) {
    this.appId = appId;
  }

  synchronized void event(String name, IObjectWrapper activity, long time) {
    Object target = ObjectWrapper.unwrap(activity);
    Log.d(TAG, name + " " + target + " at " + time);
    events.add(new Event(name, target, time));
    if (name.equals("destroyed")) {
      screens.remove(target);
    }
  }

  @Override
  public synchronized void onActivityCreated(IObjectWrapper activity, Bundle savedState, long elapsedMillis) {
    event("created", activity, elapsedMillis);
    if (savedState != null && savedState.getBundle(SCREEN_KEY) != null) {
      screens.put(ObjectWrapper.unwrap(activity), savedState.getBundle(SCREEN_KEY));
    }
  }

  @Override
  public void onActivityStarted(IObjectWrapper activity, long elapsedMillis) {
    event("started", activity, elapsedMillis);
  }

  @Override
  public void onActivityResumed(IObjectWrapper activity, long elapsedMillis) {
    event("resumed", activity, elapsedMillis);
  }

  @Override
  public void onActivityPaused(IObjectWrapper activity, long elapsedMillis) {
    event("paused", activity, elapsedMillis);
  }

  @Override
  public void onActivityStopped(IObjectWrapper activity, long elapsedMillis) {
    event("stopped", activity, elapsedMillis);
  }

  @Override
  public void onActivityDestroyed(IObjectWrapper activity, long elapsedMillis) {
    event("destroyed", activity, elapsedMillis);
  }

  @Override
  public synchronized void onActivitySaveInstanceState(IObjectWrapper activity, BundleListener listener, long elapsedMillis) throws RemoteException {
    Log.d(TAG, "save state of " + ObjectWrapper.unwrap(activity));
    Bundle state = new Bundle();
    Bundle screen = screens.get(ObjectWrapper.unwrap(activity));
    if (screen != null) {
      state.putBundle(SCREEN_KEY, screen);
    }
    listener.onBundle(state);
  }

  @Override
  public synchronized void setCurrentScreen(IObjectWrapper activity, String origin, String name, long timeMillis) {
    Log.d(TAG, "screen " + name + " from " + origin + " at " + timeMillis);
    Bundle screen = new Bundle();
    screen.putString("origin", origin);
    screen.putString("name", name);
    screens.put(ObjectWrapper.unwrap(activity), screen);
  }

  @Override
  public synchronized void setUserProperty(String name, String origin, IObjectWrapper value, boolean notify, long timeMillis) {
    Object unwrapped = ObjectWrapper.unwrap(value);
    Log.d(TAG, "user property " + name + "=" + unwrapped + " from " + origin);
    userProperties.put(name, unwrapped);
  }

  @Override
  public synchronized void setConditionalUserProperty(Bundle params, long timeMillis) {
    String key = params.getString("origin") + "/" + params.getString("name");
    Log.d(TAG, "conditional property " + key);
    Bundle kept = new Bundle(params);
    kept.putLong("creation_timestamp", timeMillis);
    conditionalProperties.put(key, kept);
  }

  @Override
  public synchronized void clearConditionalUserProperty(String origin, String name, Bundle params) {
    Log.d(TAG, "clear conditional property " + origin + "/" + name);
    conditionalProperties.remove(origin + "/" + name);
  }

  /** Answers those of the origin whose name starts with name (all of the origin when name is null). */
  @Override
  public synchronized void getConditionalUserProperties(String origin, String name, BundleListener listener) throws RemoteException {
    Log.d(TAG, "conditional properties " + origin + "/" + name);
    Bundle found = new Bundle();
    for (Map.Entry<String, Bundle> entry : conditionalProperties.entrySet()) {
      if (entry.getKey().startsWith(origin + "/" + (name == null ? "" : name))) {
        found.putBundle(entry.getKey(), entry.getValue());
      }
    }
    listener.onBundle(found);
  }

  @Override
  public synchronized void setConsent(Bundle settings, long timeMillis) {
    Log.d(TAG, "consent " + settings);
    consent.putAll(settings);
  }

  @Override
  public synchronized void beginAdUnitExposure(String adUnitId, long elapsedMillis) {
    Log.d(TAG, "begin exposure " + adUnitId);
    adUnitStarts.put(adUnitId, elapsedMillis);
  }

  @Override
  public synchronized void endAdUnitExposure(String adUnitId, long elapsedMillis) {
    Long start = adUnitStarts.remove(adUnitId);
    Log.d(TAG, "end exposure " + adUnitId);
    if (start != null) {
      adUnitExposure.merge(adUnitId, elapsedMillis - start, Long::sum);
    }
  }

  @Override
  public void getGmpAppId(BundleListener listener) throws RemoteException {
    Log.d(TAG, "app id");
    listener.onBundle(result(appId));
  }

  @Override
  public synchronized void getCachedAppInstanceId(BundleListener listener) throws RemoteException {
    Log.d(TAG, "app instance id");
    // The id is made at random once for each MeasurementService and kept only in memory, so each
    // app start gives a new one, unlike Google Play services, whose app instance id lasts across
    // restarts.
    if (appInstanceId == null) {
      appInstanceId = UUID.randomUUID().toString();
    }
    listener.onBundle(result(appInstanceId));
  }

  static Bundle result(String value) {
    Bundle bundle = new Bundle();
    bundle.putString("r", value);
    return bundle;
  }
}
