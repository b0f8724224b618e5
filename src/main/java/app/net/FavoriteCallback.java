package app.net;

/**
 * Receives the new favorite state; it is boxed, so null is possible.
 */
public interface FavoriteCallback {
    void onFavoriteChanged (Boolean favorite);
}
