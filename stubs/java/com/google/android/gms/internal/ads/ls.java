// Stand-in for protobuf-nano's MessageNano (shrunk name com.google.android.gms.internal.ads.ls): a message read from bs, written to ds, with its encoded size.
package com.google.android.gms.internal.ads;

public abstract class ls {
    /** Cached encoded size; -1 while unknown. */
    public volatile int a_4 = -1;

    /** Reads fields from input until the end of input. */
    public abstract ls a(bs input);

    /** Writes the message's fields to output. */
    public void a(ds output) throws es {
    }

    /** The number of bytes a(ds) writes. */
    public int c() {
        return 0;
    }
}
