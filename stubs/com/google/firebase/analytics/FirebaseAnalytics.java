// Stand-in for Firebase Analytics: sends nothing, writes what it would send to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  public static FirebaseAnalytics getInstance(Context context) {
    // New object each call and the context is ignored; Firebase returns one shared instance.
    return new FirebaseAnalytics();
  }

  public void setUserProperty(String name, String value) {
    Log.i("FirebaseAnalytics", name + "=" + value);
  }

  public void logEvent(String name, Bundle params) {
    Log.i("FirebaseAnalytics", name + " " + params);
  }
}
