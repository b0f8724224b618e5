// Stand-in for Play services' LifecycleActivity: the activity a lifecycle fragment is tied to.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public final class LifecycleActivity {
    public final Activity activity;

    public LifecycleActivity(Activity activity) {
        this.activity = activity;
    }
}
