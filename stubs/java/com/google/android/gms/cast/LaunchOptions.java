// Stand-in for the Cast SDK's LaunchOptions: the defaults for launching the receiver.
package com.google.android.gms.cast;

public class LaunchOptions {
    public LaunchOptions() {
    }
}
