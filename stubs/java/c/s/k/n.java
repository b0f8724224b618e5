// Stand-in for Play services' shrunk common helpers (shrunk name c.s.k.n): id-tagged Parcel fields, checks, logging, ads start-up.
package c.s.k;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import d.c.b.b.e.o.r;

/**
 * Parcel fields are written as a header int followed by the value. The header is (size << 16) | id;
 * a size that does not fit in 16 bits is written as 0xFFFF in the high half, followed by the size
 * as its own int. An object is a field with id 20293 holding all of its fields.
 */
public final class n {
    private static final int OBJECT_HEADER = 20293;

    /** The app id the ads SDK was started with; null until a(Context, String) is called. */
    public static volatile String adsAppId;

    private n() {
    }

    // ---- Parcel writer ----

    /** Starts an object; returns the position its fields start at, for s(Parcel, int). */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_HEADER);
    }

    /** Writes a Parcelable as field id; a null value is written as an empty field only if writeNull. */
    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                parcel.writeInt(id);
            }
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        s(parcel, start);
    }

    /** Ends the field or object started at start by filling in its size. */
    public static void s(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // ---- Parcel reader ----

    /** Reads an object header and returns the position where the object's data ends. */
    public static int b(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Skips the field whose header was just read. */
    public static void q(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Reads a boolean field. */
    public static boolean i(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
        return parcel.readInt() != 0;
    }

    /** Reads a Bundle field; an empty field is null. */
    public static Bundle a(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return bundle;
    }

    /** Checks that reading stopped exactly at end. */
    public static void h(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    // ---- checks ----

    /** Throws IllegalStateException with message unless called on the main thread. */
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws NullPointerException if reference is null; returns it otherwise. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Throws IllegalArgumentException if string is null or empty; returns it otherwise. */
    public static String c(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /** Throws IllegalArgumentException with message if expression is false. */
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // ---- objects ----

    /** Null-safe equality. */
    public static boolean b(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Starts a "ClassName{name=value, ...}" string for instance. */
    public static r b(Object instance) {
        return new r(instance);
    }

    // ---- logging ----

    public static void r(String message) {
        Log.e("Ads", message);
    }

    public static void d(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    // ---- ads ----

    /** Starts the ads SDK: records the app id it was given. */
    public static void a(Context context, String appId) {
        adsAppId = appId;
    }
}
