// Stand-in for the obfuscated name x0.f.a.d.i.e.a: com.google.android.gms.fitness.request.DataReadRequest (Google Play services, not served by any registry: plain stand-in); nested a.a_2 = its Builder: c = read(dataType), fields f/g = start/end time, b = build.
package x0.f.a.d.i.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DataType (real-named in the tree) is not served either, so data types are taken as plain objects. */
public class a {
    private final List<Object> dataTypes;
    private final long startTimeMillis;
    private final long endTimeMillis;

    a(a_2 builder) {
        this.dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.types));
        this.startTimeMillis = builder.f;
        this.endTimeMillis = builder.g;
    }

    /** DataReadRequest.Builder. */
    public static class a_2 {
        final List<Object> types = new ArrayList<>();
        /** start time. */
        public long f;
        /** end time. */
        public long g;

        public a_2() {
        }

        /** read(dataType). */
        public a_2 c(Object dataType) {
            types.add(dataType);
            return this;
        }

        /** build(). */
        public a b() {
            // No checks here; the library's build() rejects a request without a valid time range
            // or data type.
            return new a(this);
        }
    }
}
