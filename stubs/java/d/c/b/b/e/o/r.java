// Stand-in for Play services' Objects.ToStringHelper (shrunk name d.c.b.b.e.o.r): builds "ClassName{name=value, ...}".
package d.c.b.b.e.o;

import java.util.ArrayList;
import java.util.List;

public final class r {
    private final Object instance;
    private final List<String> parts = new ArrayList<>();

    public r(Object instance) {
        this.instance = instance;
    }

    public r a(String name, Object value) {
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
