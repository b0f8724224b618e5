package app.net;

/**
 * Empty marker interface that declares no methods.
 */
public interface ResultMarker {
}
