package com.google.android.gms.internal.ads;

/**
 * Message with two optional enum fields; a null field is absent and is neither written nor
 * counted.
 */
public final class nz extends fs<nz> {
    public Integer c = null;
    public Integer d_4 = null;

    public nz() {
        this.b = null;
        this.a_4 = -1;
    }

    @Override
    public final ls a(bs input) {
        while (true) {
            int tag = input.d();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; only values 0 to 2 are accepted as a network type.
            if (tag == 8) {
                int position = input.a();
                try {
                    int value = input.f();
                    if (value < 0 || value > 2) {
                        StringBuilder sb = new StringBuilder(43);
                        sb.append(value);
                        sb.append(" is not a valid enum NetworkType");
                        throw new IllegalArgumentException(sb.toString());
                    }
                    this.c = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // Invalid enum values are kept as unknown fields.
                    input.a(position, input.f);
                    a(input, tag);
                }
            } else if (tag != 16) {
                if (!super.a(input, tag)) {
                    return this;
                }
            } else {
                // Tag 16 is field 2, where the accepted values are 0 to 2 and 4, so 3 counts as
                // invalid.
                int position = input.a();
                try {
                    int value = input.f();
                    if ((value < 0 || value > 2) && (value < 4 || value > 4)) {
                        StringBuilder sb2 = new StringBuilder(51);
                        sb2.append(value);
                        sb2.append(" is not a valid enum CellularNetworkType");
                        throw new IllegalArgumentException(sb2.toString());
                    }
                    this.d_4 = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // Rewinds to before the value so it can be stored as an unknown field instead.
                    input.a(position, input.f);
                    a(input, tag);
                }
            }
        }
    }

    @Override
    public final void a(ds output) throws es {
        Integer networkType = this.c;
        if (networkType != null) {
            output.b(1, networkType.intValue());
        }
        Integer cellularNetworkType = this.d_4;
        if (cellularNetworkType != null) {
            output.b(2, cellularNetworkType.intValue());
        }
        // Unknown fields kept during parsing are written after the known ones.
        super.a(output);
    }

    @Override
    public final int c() {
        int size = super.c();
        Integer networkType = this.c;
        if (networkType != null) {
            // Adds the encoded size of field 1 to the running total.
            size = d.a.b.a.a.a(networkType, 1, size);
        }
        Integer cellularNetworkType = this.d_4;
        return cellularNetworkType != null ? d.a.b.a.a.a(cellularNetworkType, 2, size) : size;
    }
}
