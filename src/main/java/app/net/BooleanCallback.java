/*
 * Single-method listener that passes a boolean result back to its caller.
 */
package app.net;

public interface BooleanCallback {
    void onBooleanLoaded (boolean bool);
}
