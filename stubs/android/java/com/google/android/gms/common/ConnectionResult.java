// Stand-in for Google Play services' ConnectionResult, which no registry here serves.
package com.google.android.gms.common;

/** The outcome of a failed connection; the stand-in's client never fails to connect. */
public class ConnectionResult {
}
