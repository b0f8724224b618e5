// Stand-in for protobuf-nano's ExtendableMessageNano (shrunk name com.google.android.gms.internal.ads.fs): keeps fields it does not know and writes them back.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public abstract class fs<M extends fs<M>> extends ls {
    /** Unknown fields as encoded (tag then value), in the order read; null when there are none. */
    public ByteArrayOutputStream b;

    /**
     * Keeps the field whose tag was just read as an unknown field. Returns false for an end-group
     * tag, which ends the message.
     */
    public boolean a(bs input, int tag) {
        int start = input.a();
        if (!input.b(tag)) {
            return false;
        }
        if (this.b == null) {
            this.b = new ByteArrayOutputStream();
        }
        int value = tag;
        while ((value & ~0x7F) != 0) {
            this.b.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.b.write(value);
        byte[] data = input.c(start, input.a() - start);
        this.b.write(data, 0, data.length);
        return true;
    }

    @Override
    public void a(ds output) throws es {
        if (this.b != null) {
            output.a(this.b.toByteArray());
        }
    }

    @Override
    public int c() {
        return this.b == null ? 0 : this.b.size();
    }
}
