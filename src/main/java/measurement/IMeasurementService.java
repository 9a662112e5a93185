/*
 * The calls the measurement tasks make on the service: activity lifecycle reports keyed by a
 * wrapped activity and a time, screen and user property updates, conditional properties, consent,
 * ad unit exposure and two identifier lookups.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service's calls, as the tasks make them. Objects travel wrapped; results come
 * back through a BundleListener.
 */
public interface IMeasurementService {
  /**
   * Only this lifecycle call carries the activity's saved state Bundle.
   */
  void onActivityCreated(IObjectWrapper activity, Bundle savedState, long elapsedMillis) throws RemoteException;

  void onActivityStarted(IObjectWrapper activity, long elapsedMillis) throws RemoteException;

  void onActivityResumed(IObjectWrapper activity, long elapsedMillis) throws RemoteException;

  void onActivityPaused(IObjectWrapper activity, long elapsedMillis) throws RemoteException;

  void onActivityStopped(IObjectWrapper activity, long elapsedMillis) throws RemoteException;

  void onActivityDestroyed(IObjectWrapper activity, long elapsedMillis) throws RemoteException;

  /**
   * The saved-state report takes a listener, unlike the other lifecycle calls, which return
   * nothing.
   */
  void onActivitySaveInstanceState(IObjectWrapper activity, BundleListener listener, long elapsedMillis) throws RemoteException;

  void setCurrentScreen(IObjectWrapper activity, String origin, String name, long timeMillis) throws RemoteException;

  void setUserProperty(String name, String origin, IObjectWrapper value, boolean notify, long timeMillis) throws RemoteException;

  void setConditionalUserProperty(Bundle params, long timeMillis) throws RemoteException;

  /**
   * Clearing a conditional property takes no time argument, unlike setting one.
   */
  void clearConditionalUserProperty(String origin, String name, Bundle params) throws RemoteException;

  void getConditionalUserProperties(String origin, String name, BundleListener listener) throws RemoteException;

  void setConsent(Bundle consent, long timeMillis) throws RemoteException;

  void beginAdUnitExposure(String adUnitId, long elapsedMillis) throws RemoteException;

  void endAdUnitExposure(String adUnitId, long elapsedMillis) throws RemoteException;

  /**
   * The two identifier lookups take no time; each answers only through its listener.
   */
  void getGmpAppId(BundleListener listener) throws RemoteException;

  void getCachedAppInstanceId(BundleListener listener) throws RemoteException;
}
