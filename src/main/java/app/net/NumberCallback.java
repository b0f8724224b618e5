package app.net;

/**
 * Receives ControlNumberTask's number, which is zero on any failure.
 */
public interface NumberCallback {
    void onNumberLoaded (int number);
}
