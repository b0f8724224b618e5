// Stand-in for protobuf-nano's CodedOutputByteBufferNano.OutOfSpaceException (shrunk name com.google.android.gms.internal.ads.es): the output array is full.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class es extends IOException {
    es(int position, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }
}
