/*
 * Implements the callback a by ignoring its int argument entirely.
 */
package app.token;

public final class MessageWrapper implements d.c.c.c_2.c_3 {
    @Override
    public final void a(int i) {
    }
}
