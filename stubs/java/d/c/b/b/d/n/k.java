// Stand-in for the Cast framework's R.string (shrunk name d.c.b.b.d.n.k): ids of the library's own resources, which this stand-in does not ship; nothing resolves them.
package d.c.b.b.d.n;

public final class k {
    public static final int cast_casting_to_device = 0x7e0b0000;
    public static final int cast_stop_live_stream = 0x7e0b0001;
    public static final int cast_pause = 0x7e0b0002;
    public static final int cast_play = 0x7e0b0003;
    public static final int cast_skip_next = 0x7e0b0004;
    public static final int cast_skip_prev = 0x7e0b0005;
    public static final int cast_forward = 0x7e0b0006;
    public static final int cast_forward_10 = 0x7e0b0007;
    public static final int cast_forward_30 = 0x7e0b0008;
    public static final int cast_rewind = 0x7e0b0009;
    public static final int cast_rewind_10 = 0x7e0b000a;
    public static final int cast_rewind_30 = 0x7e0b000b;
    public static final int cast_disconnect = 0x7e0b000c;
}
