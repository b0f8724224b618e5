/*
 * Declares an empty interface with no members, usable as a type tag.
 */
package app.marker;

public interface Marker {
}
