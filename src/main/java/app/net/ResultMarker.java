package app.net;

/**
 * Receives whether an ad-removal purchase was stored on the server.
 */
public interface ResultMarker {
    void doSuccessfulPurchaseStuff(boolean stored);
}
