// Stand-in for protobuf-nano's CodedOutputByteBufferNano (shrunk name com.google.android.gms.internal.ads.ds): writes tagged varints into a byte array.
package com.google.android.gms.internal.ads;

public final class ds {
    private final byte[] buffer;
    private int position;

    public ds(byte[] buffer) {
        this.buffer = buffer;
    }

    /** Writes an int32 field; a negative value takes ten bytes. */
    public void b(int field, int value) throws es {
        writeVarint((field << 3) & 0xFFFFFFFFL);
        writeVarint(value);
    }

    /** Writes bytes as they are. */
    public void a(byte[] bytes) throws es {
        if (bytes.length > this.buffer.length - this.position) {
            throw new es(this.position, this.buffer.length);
        }
        System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
        this.position += bytes.length;
    }

    /** The number of bytes b(field, value) writes. */
    public static int c(int field, int value) {
        return varintSize((field << 3) & 0xFFFFFFFFL) + (value >= 0 ? varintSize(value) : 10);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeVarint(long value) throws es {
        while (true) {
            if (this.position == this.buffer.length) {
                throw new es(this.position, this.buffer.length);
            }
            if ((value & ~0x7FL) == 0) {
                this.buffer[this.position++] = (byte) value;
                return;
            }
            this.buffer[this.position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
    }
}
