package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.messaging.MessageCreator;
import app.messaging.ParcelableMessage;
import app.token.Token;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

/** The shipped library internals' rules, on Android's own Parcel and descriptors. */
@RunWith(RobolectricTestRunner.class)
public class InternalsTest {

    /** Starts an id-tagged field (or, with id 20293, an object) whose size end() fills in. */
    private static int begin(Parcel parcel, int id) {
        // A high half of 0xFFFF marks the long form, whose size is the next int; for example, id 2
        // gives 0xFFFF0002.
        parcel.writeInt(0xFFFF0000 | id);
        // This is a size placeholder, patched by end() once the body is written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        // The size counts the body only, not the two header ints, so one int inside gives 4.
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a field of ints in the short header form (size in the high half). */
    private static void ints(Parcel parcel, int id, int... values) {
        // For one int in field 3, (1 * 4) << 16 | 3 = 0x00040003.
        parcel.writeInt((values.length * 4) << 16 | id);
        for (int value : values) {
            parcel.writeInt(value);
        }
    }

    @Test
    public void parcelsSkipUnknownFieldsAndDefaultAbsentOnes() {
        // o30: field 2 absent (false), 3 and 4 set, an unknown two-int field 9 between them.
        Parcel parcel = Parcel.obtain();
        int object = begin(parcel, 20293);
        ints(parcel, 3, 1);
        // Unknown field 9 is 8 bytes, which the reader must skip by its size to reach field 4.
        ints(parcel, 9, 1, 1);
        ints(parcel, 4, 1);
        end(parcel, object);
        parcel.setDataPosition(0);
        n30 flags = (n30) new o30().createFromParcel(parcel);
        assertFalse(flags.a);
        assertTrue(flags.b);
        assertTrue(flags.c);
        parcel.recycle();

        // MessageCreator: the Bundle in field 2 behind an unknown field; without field 2, no data.
        Bundle bundle = new Bundle();
        bundle.putString("id_canal", "7");
        parcel = Parcel.obtain();
        object = begin(parcel, 20293);
        ints(parcel, 5, 42);
        // The long form is used here because the Bundle's size is known only once it is written.
        int field = begin(parcel, 2);
        parcel.writeBundle(bundle);
        end(parcel, field);
        end(parcel, object);
        parcel.setDataPosition(0);
        ParcelableMessage message = (ParcelableMessage) new MessageCreator().createFromParcel(parcel);
        assertEquals("7", message.getData().get("id_canal"));
        parcel.recycle();

        parcel = Parcel.obtain();
        object = begin(parcel, 20293);
        ints(parcel, 3, 1);
        end(parcel, object);
        parcel.setDataPosition(0);
        assertTrue(((ParcelableMessage) new MessageCreator().createFromParcel(parcel)).getData().isEmpty());
        parcel.recycle();
    }

    @Test
    public void descriptorTokenAndEnumRules() throws Exception {
        // ny lends its descriptor through t() and hands it over once, through r().
        File file = File.createTempFile("ny-", ".txt");
        Files.write(file.toPath(), "canal".getBytes(StandardCharsets.UTF_8));
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        ny holder = new ny(descriptor);
        assertSame(descriptor, holder.t());
        assertTrue(holder.o());
        // Left open: closing a descriptor under Robolectric needs java.io opened to it.
        InputStream in = holder.r();
        assertEquals("canal", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        assertFalse(holder.o());
        assertNull(holder.r());
        file.delete();

        // Token: equality and hash follow the token alone.
        assertEquals(new Token("abc"), new Token("abc"));
        assertEquals(new Token("abc").hashCode(), new Token("abc").hashCode());
        // Two null tokens are equal too.
        assertEquals(new Token(null), new Token(null));
        assertNotEquals(new Token("abc"), new Token("abd"));
        assertNotEquals(new Token("abc"), null);

        // nz: field 2's invalid value 3 is kept as an unknown field, written after the known ones.
        nz network = new nz();
        // In the wire bytes, 16 is the field 2 varint tag (2 << 3) with value 3, and 8 is the
        // field 1 varint tag (1 << 3) with value 1.
        network.mergeFrom(CodedInputByteBufferNano.newInstance(new byte[] {16, 3, 8, 1}));
        assertEquals(Integer.valueOf(1), network.c);
        assertNull(network.cellularNetworkType);
        byte[] out = new byte[network.computeSerializedSize()];
        network.writeTo(CodedOutputByteBufferNano.newInstance(out));
        // Field 1 comes first, then field 2's two bytes as they were read.
        assertArrayEquals(new byte[] {8, 1, 16, 3}, out);
    }
}
