package app.net;

/**
 * Receives "eliminado" from FavoriteRemoveTask on success, otherwise an empty string.
 */
public interface StatusCallback {
    void onStatusChanged(String status);
}
