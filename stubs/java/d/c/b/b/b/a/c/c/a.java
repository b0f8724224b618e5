// Stand-in for Play services' GoogleSignInOptionsExtensionParcelable (shrunk name d.c.b.b.b.a.c.c.a): a sign-in options extension of some type.
package d.c.b.b.b.a.c.c;

public final class a {
    public final int type;

    public a(int type) {
        this.type = type;
    }
}
