package app.net;

/**
 * Single-method listener that passes one String result back to its caller.
 */
public interface StringCallback {
    void onStringLoaded (String str);
}
