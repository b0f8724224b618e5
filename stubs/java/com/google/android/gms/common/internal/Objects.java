// Stand-in for Play services' Objects: null-safe equality and "ClassName{name=value, ...}" strings.
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.List;

public final class Objects {
    private Objects() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Starts a "ClassName{name=value, ...}" string for instance. */
    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /** Builds "ClassName{name=value, ...}". */
    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> parts = new ArrayList<>();

        private ToStringHelper(Object instance) {
            this.instance = instance;
        }

        /**
         * A null name is written as "null" here, where Play services' helper rejects it with a
         * null check.
         */
        public ToStringHelper add(String name, Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(instance.getClass().getSimpleName()).append('{');
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(parts.get(i));
            }
            return sb.append('}').toString();
        }
    }
}
