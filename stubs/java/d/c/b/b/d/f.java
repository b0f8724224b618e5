// Stand-in for the Cast SDK's LaunchOptions (shrunk name d.c.b.b.d.f): the defaults for launching the receiver.
package d.c.b.b.d;

public class f {
    public f() {
    }
}
