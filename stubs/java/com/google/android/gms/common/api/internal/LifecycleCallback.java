// Stand-in for Play services' LifecycleCallback: a callback told when its activity stops, kept in the activity's lifecycle fragment.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    private static final Map<Activity, ActivityFragment> FRAGMENTS = new WeakHashMap<>();

    /** The activity's lifecycle fragment, made on first use. */
    public static LifecycleFragment getFragment(LifecycleActivity lifecycleActivity) {
        Activity activity = lifecycleActivity.activity;
        synchronized (FRAGMENTS) {
            ActivityFragment fragment = FRAGMENTS.get(activity);
            if (fragment == null) {
                fragment = new ActivityFragment(activity);
                FRAGMENTS.put(activity, fragment);
            }
            return fragment;
        }
    }

    public void onStop() {
    }

    // Keeps the callbacks by tag and tells them when its activity stops.
    private static final class ActivityFragment implements LifecycleFragment, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

        ActivityFragment(Activity activity) {
            this.activity = activity;
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }

        @Override
        public synchronized <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> type) {
            return type.cast(callbacks.get(tag));
        }

        @Override
        public synchronized void addCallback(String tag, LifecycleCallback callback) {
            if (callbacks.containsKey(tag)) {
                throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
            }
            callbacks.put(tag, callback);
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped != activity) {
                return;
            }
            LifecycleCallback[] current;
            synchronized (this) {
                current = callbacks.values().toArray(new LifecycleCallback[0]);
            }
            for (LifecycleCallback callback : current) {
                callback.onStop();
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed != activity) {
                return;
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            synchronized (FRAGMENTS) {
                FRAGMENTS.remove(activity);
            }
        }

        /**
         * These hooks do nothing, so callbacks hear only of onStop, unlike Play services, whose
         * lifecycle fragment also passes start, resume, save-state and destroy on to its
         * callbacks.
         */
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
