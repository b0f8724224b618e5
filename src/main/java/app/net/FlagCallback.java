package app.net;

/**
 * Listener reporting a channel's new favorite flag as a Boolean.
 */
public interface FlagCallback {
    void onFlagChanged(Boolean favorite);
}
