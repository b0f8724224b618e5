// Stand-in for the Cast SDK's MediaStatus (shrunk name d.c.b.b.d.j): the device's player state.
package d.c.b.b.d;

public class j {
    /** Player state: 1 idle, 2 playing, 3 paused, 4 buffering. */
    public final int f;

    public j(int playerState) {
        this.f = playerState;
    }
}
