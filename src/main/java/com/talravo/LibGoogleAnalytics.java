/*
 * Sends screen views from JavaScript to Firebase Analytics. Each call sets the Screen_Name user
 * property and logs a Talravo event that carries the same label.
 */
package com.talravo;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class LibGoogleAnalytics extends ReactContextBaseJavaModule {

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    private final ReactApplicationContext mReactContext;

    public static FirebaseAnalytics mFirebaseAnalytics;

    public LibGoogleAnalytics(ReactApplicationContext reactContext) {

        super(reactContext);
        this.mReactContext = reactContext;
    }

    @ReactMethod
    public void googleAnalyticsTrack(String ScreenID, String label) {

        // The instance is looked up again on every call and stored in the static field, so the
        // field stays null until the first track call.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getReactApplicationContext());
        Bundle params = new Bundle();

        // The user property holds only the latest label, while each logged event keeps its own
        // label.
        mFirebaseAnalytics.setUserProperty("Screen_Name", label);

        params.putString("Screen_Name", label);
        mFirebaseAnalytics.logEvent("Talravo", params);
    }

    @Override
    public String getName() {

        return "LibGoogleAnalytics";
    }
}
