/*
 * Declares a final class with no members, so it holds nothing.
 */
package app.messaging;

public final class Defaults {
}
