// Stand-in for Firebase Auth's AuthResult (shrunk name d.c.c.j.c_2): the result of a sign-in, holding the user.
package d.c.c.j;

public final class c_2 {
    public final n user;

    public c_2(n user) {
        this.user = user;
    }
}
