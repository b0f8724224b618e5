// Stand-in for the Cast framework's R.drawable (shrunk name d.c.b.b.d.n.h): ids of the library's own resources, which this stand-in does not ship; nothing resolves them.
package d.c.b.b.d.n;

public final class h {
    public static final int cast_ic_notification_small_icon = 0x7e020000;
    public static final int cast_ic_notification_stop_live_stream = 0x7e020001;
    public static final int cast_ic_notification_pause = 0x7e020002;
    public static final int cast_ic_notification_play = 0x7e020003;
    public static final int cast_ic_notification_skip_next = 0x7e020004;
    public static final int cast_ic_notification_skip_prev = 0x7e020005;
    public static final int cast_ic_notification_forward = 0x7e020006;
    public static final int cast_ic_notification_forward10 = 0x7e020007;
    public static final int cast_ic_notification_forward30 = 0x7e020008;
    public static final int cast_ic_notification_rewind = 0x7e020009;
    public static final int cast_ic_notification_rewind10 = 0x7e02000a;
    public static final int cast_ic_notification_rewind30 = 0x7e02000b;
    public static final int cast_ic_notification_disconnect = 0x7e02000c;
}
