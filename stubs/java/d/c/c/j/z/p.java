// Stand-in for Firebase Auth's user info (shrunk name d.c.c.j.z.p): uid, display name, email, phone.
package d.c.c.j.z;

public final class p {
    public final String b;
    public final String d;
    public final String f;
    public final String g;

    public p(String uid, String name, String email, String phone) {
        this.b = uid;
        this.d = name;
        this.f = email;
        this.g = phone;
    }
}
