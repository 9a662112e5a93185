/*
 * Robolectric tests of the app's measurement layer. They cover lifecycle events reaching
 * MeasurementService through AppMeasurementCore, a stopped core dropping tasks, screen state saved
 * into an activity's bundle, EventParcel's safe-parcel round trip, and EventHandlerProxy reading
 * an int over a Binder. Tasks submitted to the core finish later, so the tests submit a task with
 * a ResultCallback and await it, with a 5000 timeout, to know that earlier work is done.
 */
package measurement;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.ObjectWrapper;
import java.util.ArrayList;
import java.util.List;
import measurementservice.MeasurementService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ralravo.memes.stickers.wasticker.StickerApplication;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

  @Test
  public void activityLifecycleReachesServiceInOrder() {
    // Uses the core the application built, which is the one that receives this activity's
    // lifecycle callbacks.
    AppMeasurementCore core = ((StickerApplication) RuntimeEnvironment.getApplication()).core;
    var controller = Robolectric.buildActivity(Activity.class).create().start().resume().pause().stop().destroy();
    ResultCallback drained = new ResultCallback();
    // Serves as a marker: once its callback fires, the lifecycle events submitted before it are
    // assumed handled, since the check below reads them right away.
    core.submit(new ActivityPausedTask(core, drained));
    assertNotNull(drained.await(5000));
    List<String> names = new ArrayList<>();
    for (MeasurementService.Event event : ((MeasurementService) core.service).events) {
      // Filtering by identity ignores events from any other activity.
      if (event.activity == controller.get()) names.add(event.name);
    }
    assertEquals(List.of("created", "started", "resumed", "paused", "stopped", "destroyed"), names);
  }

  @Test
  public void stoppedCoreSkipsTasksAndReleasesWaiters() {
    MeasurementService service = new MeasurementService("app");
    AppMeasurementCore core = new AppMeasurementCore(service);
    // With these flags the core stops, so the two tasks submitted next are skipped.
    core.handleException(new Exception("x"), true, true);
    core.submit(new SetConsentTask(core, new Bundle()));
    ResultCallback callback = new ResultCallback();
    core.submit(new GetConditionalPropertiesTask(core, "app", null, callback));
    // Null is what the waiter gets back; the test's name expects it freed rather than left to run
    // out its time.
    assertNull(callback.await(5000));
    assertTrue(service.events.isEmpty() && service.consent.isEmpty());
  }

  @Test
  public void saveInstanceStatePutsServiceBundleOrLeavesItUnchanged() {
    MeasurementService service = new MeasurementService("app");
    AppMeasurementCore core = new AppMeasurementCore(service);
    ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks(core);
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    // The screen name home is what later appears under the name key of the saved bundle.
    service.setCurrentScreen(ObjectWrapper.wrap(activity), "app", "home", 0L);
    Bundle outState = new Bundle();
    callbacks.onActivitySaveInstanceState(activity, outState);
    assertEquals("home", outState.getBundle("com.google.app_measurement.screen_service").getString("name"));
    // Once stopped, saving must leave outState as it was, so only the kept entry remains and the
    // size is 1.
    core.stopped = true;
    outState = new Bundle();
    outState.putString("kept", "yes");
    callbacks.onActivitySaveInstanceState(activity, outState);
    assertEquals(1, outState.size());
  }

  @Test
  public void eventParcelRoundTripSkipsUnknownField() {
    Bundle params = new Bundle();
    params.putString("k", "v");
    Parcel parcel = Parcel.obtain();
    // Arguments map in order to createdAt, triggeredAt, active, appId, origin, name, params and
    // tag, as the assertion below reads them.
    new EventParcel(1L, 2L, true, "id", "origin", "name", params, "tag").writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    EventParcel read = EventParcel.CREATOR.createFromParcel(parcel);
    assertEquals(List.of(1L, 2L, true, "id", "origin", "name", "v", "tag"), List.of(read.createdAt,
        read.triggeredAt, read.active, read.appId, read.origin, read.name, read.params.getString("k"), read.tag));
    parcel = Parcel.obtain();
    // Hand-built safe parcel: field 42 means nothing to EventParcel and must be skipped, field 6
    // is name, and appId is never written, so it reads as null.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 42, "extra", false);
    SafeParcelWriter.writeString(parcel, 6, "name", false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
    parcel.setDataPosition(0);
    read = EventParcel.CREATOR.createFromParcel(parcel);
    assertEquals("name", read.name);
    assertNull(read.appId);
  }

  @Test
  public void eventCountReadFromBinderAndRemoteErrorRethrown() throws Exception {
    // An array, so the anonymous Binder sees the flag when it is flipped later.
    boolean[] fail = {false};
    Binder binder = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Fails the call unless the proxy wrote this interface token first.
        data.enforceInterface("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        if (fail[0]) {
          // The proxy's reading of the reply rethrows this as IllegalStateException on the
          // caller's side.
          reply.writeException(new IllegalStateException("remote"));
        } else {
          reply.writeNoException();
          // Only transaction code 2 answers 7, so the check for 7 also proves getEventCount sends
          // code 2.
          reply.writeInt(code == 2 ? 7 : -1);
        }
        return true;
      }
    };
    EventHandlerProxy proxy = new EventHandlerProxy(binder);
    assertEquals(7, proxy.getEventCount());
    fail[0] = true;
    assertThrows(IllegalStateException.class, proxy::getEventCount);
  }
}
