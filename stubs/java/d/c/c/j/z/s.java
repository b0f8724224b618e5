// Stand-in for Firebase Auth's user implementation (shrunk name d.c.c.j.z.s): the signed-in user and its user info.
package d.c.c.j.z;

import d.c.c.j.n;

public final class s extends n {
    /** The user's info. */
    public final p c_4;

    public s(p info) {
        this.c_4 = info;
    }
}
