// Stand-in for Crashlytics, which no registry here serves.
package com.crashlytics.android;

/** The crash-reporting kit handed to Fabric.with; the stand-in reports nothing. */
public class Crashlytics {
}
