// Stand-in for Google Analytics' Tracker (type only).
package com.google.android.gms.analytics;

/**
 * Empty: the real Tracker's send and setScreenName are absent.
 */
public class Tracker {}
