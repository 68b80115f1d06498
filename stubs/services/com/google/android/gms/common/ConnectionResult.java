// Stand-in for Google Play services (not served as a usable jar): why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
