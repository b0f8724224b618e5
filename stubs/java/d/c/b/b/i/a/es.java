// Stand-in for protobuf-nano's CodedOutputByteBufferNano.OutOfSpaceException (shrunk name d.c.b.b.i.a.es): the output array is full.
package d.c.b.b.i.a;

import java.io.IOException;

public class es extends IOException {
    es(int position, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
    }
}
