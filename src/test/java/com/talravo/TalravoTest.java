/*
 * Robolectric tests launch MainActivity and build the native modules as React Native would, then
 * call module methods with a callback that captures the first value passed to it. The tests cover
 * module registration, the device ID staying the same, phone or tablet detection, device fields
 * and the JSON info, sending the app home, and the screen tracking recorded by the logging
 * Firebase stub.
 */
package com.talravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TalravoTest {

  /**
   * Set only by modules(), so a test that reads app, such as sendToBackgroundStartsTheHomeScreen,
   * must call modules() or device() first.
   */
  private MainApplication app;

  // Launches MainActivity and makes its application's modules, as React Native does.
  private Map<String, NativeModule> modules() {
    app = (MainApplication) Robolectric.setupActivity(MainActivity.class).getApplication();
    Map<String, NativeModule> modules = new HashMap<>();
    for (ReactPackage reactPackage : app.getReactNativeHost().getPackages()) {
      // The context is built once per package, wrapping the launched application.
      for (NativeModule module : reactPackage.createNativeModules(new ReactApplicationContext(app))) {
        // Keyed by getName, so a later module with the same name would replace an earlier one.
        modules.put(module.getName(), module);
      }
    }
    return modules;
  }

  private Device device() {
    // Each call launches a new activity and builds new modules, so two device() calls give two
    // distinct Device objects.
    return (Device) modules().get("Device");
  }

  // Calls a method as JavaScript would.
  private static Object call(Consumer<Callback> method) {
    // A one-element array is used because the lambda cannot assign a local variable; it stays null
    // if the callback is never invoked.
    Object[] answer = new Object[1];
    method.accept(args -> answer[0] = args[0]);
    return answer[0];
  }

  @Test
  public void startRegistersBothModulesInMainApplication() {
    Map<String, NativeModule> modules = modules();
    assertTrue(modules.get("Device") instanceof Device);
    assertTrue(modules.get("LibGoogleAnalytics") instanceof LibGoogleAnalytics);
  }

  @Test
  public void deviceIdIsMadeOnceAndKept() {
    Device device = device();
    Object id = call(device::getDeviceID);
    assertEquals(id, call(device::getDeviceID));
    // The second device() builds a separate module, so this equality checks that the ID outlives
    // the Device instance that made it.
    assertEquals(id, call(device()::getDeviceID));
  }

  @Test
  public void deviceTypeIsTabletFromSevenInches() {
    Device device = device();
    assertEquals("Phone", call(device::getDeviceType));
    // At 160 dp per inch, 800 by 1280 dp is 5 by 8 inches, about 9.4 inches diagonal, so the same
    // module should now report Tablet.
    RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
    assertEquals("Tablet", call(device::getDeviceType));
  }

  @Test
  public void deviceNameOsVersionAndInfo() {
    Device device = device();
    assertEquals(Build.MODEL, call(device::getDeviceName));
    assertEquals(Build.VERSION.RELEASE, call(device::getOSVersion));
    Map<?, ?> info = new Gson().fromJson((String) call(device::getDeviceInfo), Map.class);
    assertEquals(call(device::getDeviceID), info.get("DEVICE_UDID"));
    assertEquals("2.1.9", info.get("Build_Version"));
  }

  @Test
  public void sendToBackgroundStartsTheHomeScreen() {
    device().sendToBackground();
    Intent home = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    // Comparing the whole flags value requires NEW_TASK to be the only flag set.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
  }

  @Test
  public void analyticsTrackSendsTheScreenNameToFirebase() {
    ((LibGoogleAnalytics) modules().get("LibGoogleAnalytics")).googleAnalyticsTrack("1", "Home");
    // The stub logs setUserProperty as name=value and logEvent as name plus bundle, so entry 0 is
    // the user property and entry 1 the event.
    assertEquals("Screen_Name=Home", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    assertEquals("Talravo Bundle[{Screen_Name=Home}]", ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg);
  }
}
