// Stand-in for React Native's ReactActivity.
package com.facebook.react;

public abstract class ReactActivity extends android.app.Activity {
  /**
   * Abstract here; React Native's has a body returning null.
   */
  protected abstract String getMainComponentName();
}
