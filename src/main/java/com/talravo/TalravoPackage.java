/*
 * Builds fresh Device and LibGoogleAnalytics modules on each call, both sharing the passed React
 * context; React Native exposes each to JavaScript under its getName value.
 */
package com.talravo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class TalravoPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        return Arrays.<NativeModule>asList(
                new Device(reactContext),
                new LibGoogleAnalytics(reactContext));
    }
}
