// Stand-in for Play services' Task: an operation that completes once, successfully or not.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();
}
