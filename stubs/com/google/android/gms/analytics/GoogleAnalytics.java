// Stand-in for Google Analytics' GoogleAnalytics (type only).
package com.google.android.gms.analytics;

/**
 * Empty: the real class's getInstance and other methods are absent.
 */
public class GoogleAnalytics {}
