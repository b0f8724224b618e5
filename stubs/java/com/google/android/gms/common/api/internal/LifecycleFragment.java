// Stand-in for Play services' LifecycleFragment: an activity's lifecycle callbacks, by tag.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> type);

    void addCallback(String tag, LifecycleCallback callback);
}
