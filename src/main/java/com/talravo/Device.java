/*
 * Exposes device facts to JavaScript, each delivered through a callback: an identifier kept in
 * private shared preferences, the model name, the OS release, and a phone or tablet label worked
 * out from the physical screen diagonal. getDeviceInfo gathers all of these into one JSON string.
 * Every method reads the static context set by the constructor, so the module must be constructed
 * before any call. sendToBackground brings the home screen to the front.
 */
package com.talravo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Device extends ReactContextBaseJavaModule {

    /**
     * Static, so it is shared by all instances, and the most recently constructed module's context
     * wins; it stays null until a constructor runs.
     */
    private static ReactApplicationContext mContext = null;

    public Device(ReactApplicationContext reactContext) {

        super(reactContext);

        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "Device";
    }

    @ReactMethod
    public void getDeviceID(Callback callback) {

        // A fresh UUID is made on every call but is kept only when the preference is absent, so
        // the first call stores it and later calls return that same value for as long as the app's
        // data exists.
        String uuid         = UUID.randomUUID().toString();
        String UUID_KEY     = "TALRAVO_Android_UUID_KEY";
        SharedPreferences settings = mContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE);

        String ANDROID_DEVICE_UUID_KEY = "ANDROID_DEVICE_UUID";

        if (settings.contains(ANDROID_DEVICE_UUID_KEY)) {

            uuid = settings.getString(ANDROID_DEVICE_UUID_KEY, "");

        } else {

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(ANDROID_DEVICE_UUID_KEY, uuid);
            // commit writes synchronously, so the identifier is already stored when the callback
            // runs.
            editor.commit();
        }

        callback.invoke(uuid);
    }

    @ReactMethod
    public void getDeviceType(Callback callback) {

        String deviceType = getDeviceTypeName();

        callback.invoke(deviceType);
    }

    @ReactMethod
    public void getDeviceName(Callback callback){

        String deviceName = Build.MODEL;

        callback.invoke(deviceName);
    }

    @ReactMethod
    public void getOSVersion(Callback callback) {

        String version = Build.VERSION.RELEASE;

        callback.invoke(version);

    }

    @ReactMethod
    public String getDeviceTypeName() {

        DisplayMetrics dm       = mContext.getResources().getDisplayMetrics();
        // Dividing pixels by dots per inch gives inches, with float division because xdpi is a
        // float; for example, 1200 px at 200 dpi is 6 in and 1920 px at 240 dpi is 8 in, giving a
        // diagonal of sqrt(36+64) = 10 in, which is Tablet.
        double x                = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y                = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches     = Math.sqrt(x + y);

        // The 7-inch boundary is inclusive, so exactly 7.0 counts as Tablet.
        if (screenInches >= 7.0) {

            return "Tablet";

        } else {

            return "Phone";
        }
    }

    @ReactMethod
    public void sendToBackground() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starting an activity from an application context rather than an Activity requires
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void getDeviceInfo(Callback callback) {

        // Uses the same preference file and key as getDeviceID, so both methods report the same
        // identifier.
        String uuid         = UUID.randomUUID().toString();
        String UUID_KEY     = "TALRAVO_Android_UUID_KEY";
        SharedPreferences settings = mContext.getSharedPreferences(UUID_KEY, Context.MODE_PRIVATE);

        String ANDROID_DEVICE_UUID_KEY = "ANDROID_DEVICE_UUID";

        if (settings.contains(ANDROID_DEVICE_UUID_KEY)) {

            uuid = settings.getString(ANDROID_DEVICE_UUID_KEY, "");

        } else {

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(ANDROID_DEVICE_UUID_KEY, uuid);
            editor.commit();
        }

        String deviceType = getDeviceTypeName();
        String deviceName = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        Map<String, String> deviceInfo = new HashMap<String, String>();
        deviceInfo.put("DEVICE_UDID", uuid);
        deviceInfo.put("DEVICE_OSVER", version);
        deviceInfo.put("DEVICE_TYPE", deviceType);
        deviceInfo.put("DEVICE_NAME", deviceName);
        deviceInfo.put("Build_Version", "2.1.9");

        Gson gson = new Gson();
        // The map becomes a flat JSON object string, so JavaScript receives text to parse, not an
        // object.
        String json = gson.toJson(deviceInfo);

        callback.invoke(json);
    }
}
