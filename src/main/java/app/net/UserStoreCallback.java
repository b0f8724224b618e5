package app.net;

/**
 * Receives whether the user was stored or found; it is boxed, so null is possible.
 */
public interface UserStoreCallback {
    /**
     * Tests receive true for a profile with a uid, false without.
     */
    void onUserStored (Boolean stored);
}
