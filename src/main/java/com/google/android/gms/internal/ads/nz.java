/*
 * Protobuf nano message with two optional int32 enum fields: field 1 is stored in c and field 2 in
 * cellularNetworkType, and null means absent. Parsing checks each value against its allowed set. A
 * value outside that set is not dropped: the reader steps back and keeps the raw bytes as an
 * unknown field, so writeTo, which writes the known fields and then the superclass's unknown
 * fields, sends them on unchanged. computeSerializedSize adds up the same fields that writeTo
 * emits.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class nz extends ExtendableMessageNano<nz> {
    /**
     * When set, c holds 0, 1 or 2, and cellularNetworkType holds 0, 1, 2 or 4.
     */
    public Integer c = null;
    public Integer cellularNetworkType = null;

    public nz() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type, so field 1 as
            // a varint is 1<<3|0 = 8 and field 2 is 16; tag 0 marks the end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Saving the position lets the catch step back, so the whole varint is stored as
                // an unknown field rather than what is left after reading it.
                int position = input.getPosition();
                try {
                    int value = input.readInt32();
                    if (value < 0 || value > 2) {
                        StringBuilder sb = new StringBuilder(43);
                        sb.append(value);
                        sb.append(" is not a valid enum NetworkType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                    this.c = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // Invalid enum values are kept as unknown fields.
                    input.rewindToPosition(position);
                    storeUnknownField(input, tag);
                }
            } else if (tag != 16) {
                // A false result from the unknown-field store stops parsing and returns what has
                // been read so far.
                if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int position = input.getPosition();
                try {
                    int value = input.readInt32();
                    // Accepts 0 to 2 and 4 only. For example, 3 and 5 each fail both ranges and
                    // end up as unknown fields.
                    if ((value < 0 || value > 2) && (value < 4 || value > 4)) {
                        StringBuilder sb2 = new StringBuilder(51);
                        sb2.append(value);
                        sb2.append(" is not a valid enum CellularNetworkType");
                        throw new IllegalArgumentException(sb2.toString());
                    }
                    this.cellularNetworkType = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    input.rewindToPosition(position);
                    storeUnknownField(input, tag);
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Integer networkType = this.c;
        if (networkType != null) {
            output.writeInt32(1, networkType.intValue());
        }
        Integer cellularNetworkType = this.cellularNetworkType;
        if (cellularNetworkType != null) {
            output.writeInt32(2, cellularNetworkType.intValue());
        }
        // Unknown fields, including any rejected enum values, are written after the known ones.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // Must stay in step with writeTo, or the cached size will disagree with the bytes that are
        // written.
        int size = super.computeSerializedSize();
        Integer networkType = this.c;
        if (networkType != null) {
            size = CodedOutputByteBufferNano.computeInt32Size(1, networkType.intValue()) + size;
        }
        Integer cellularNetworkType = this.cellularNetworkType;
        return cellularNetworkType != null ? CodedOutputByteBufferNano.computeInt32Size(2, cellularNetworkType.intValue()) + size : size;
    }
}
