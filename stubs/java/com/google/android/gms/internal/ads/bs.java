// Stand-in for protobuf-nano's CodedInputByteBufferNano (shrunk name com.google.android.gms.internal.ads.bs): reads tags and varints from a byte array.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class bs {
    private final byte[] buffer;
    private int position;
    /** The last tag read by d(). */
    public int f;

    public bs(byte[] data) {
        this.buffer = data;
    }

    /** Reads a tag; 0 at the end of the data. */
    public int d() {
        if (this.position == this.buffer.length) {
            this.f = 0;
            return 0;
        }
        this.f = (int) readVarint();
        if (this.f == 0) {
            throw new IllegalStateException("Protocol message contained an invalid tag (zero).");
        }
        return this.f;
    }

    /** Reads an int32 varint. */
    public int f() {
        return (int) readVarint();
    }

    /** The current position. */
    public int a() {
        return this.position;
    }

    /** Goes back to an earlier position, as if tag had just been read there. */
    public void a(int position, int tag) {
        if (position > this.position) {
            throw new IllegalArgumentException("Position " + position + " is beyond current " + this.position);
        }
        if (position < 0) {
            throw new IllegalArgumentException("Bad position " + position);
        }
        this.position = position;
        this.f = tag;
    }

    /** Skips the value of the field with this tag; false for an end-group tag. */
    public boolean b(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(f());
                return true;
            case 3:
                int inner;
                do {
                    inner = d();
                } while (inner != 0 && b(inner));
                if (this.f != (((tag >>> 3) << 3) | 4)) {
                    throw new IllegalStateException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IllegalStateException("Protocol message tag had invalid wire type.");
        }
    }

    /** A copy of length bytes from start. */
    public byte[] c(int start, int length) {
        return Arrays.copyOfRange(this.buffer, start, start + length);
    }

    private long readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (this.position == this.buffer.length) {
                throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = this.buffer[this.position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("Protocol message contained a malformed varint.");
    }

    private void skip(int length) {
        if (length < 0 || length > this.buffer.length - this.position) {
            throw new IllegalStateException("While parsing a protocol message, the input ended unexpectedly.");
        }
        this.position += length;
    }
}
