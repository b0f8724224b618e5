// Stand-in for Play services' ConnectionResult: a failed connection's outcome.
package com.google.android.gms.common;

public final class ConnectionResult {
}
