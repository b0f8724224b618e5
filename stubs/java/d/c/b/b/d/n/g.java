// Stand-in for the Cast framework's R.dimen (shrunk name d.c.b.b.d.n.g): ids of the library's own resources, which this stand-in does not ship; nothing resolves them.
package d.c.b.b.d.n;

public final class g {
    public static final int cast_notification_image_size = 0x7e050000;
}
