// Stand-in for the obfuscated name y1.a.a.a.v0.e.z.b: kotlin-reflect's metadata.deserialization.Flags (kotlin-reflect 2.2.21); nested b.b_2 = Flags.BooleanFlagField with d = get(flags).
package y1.a.a.a.v0.e.z;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

public final class b {
    private b() {
    }

    /** Flags.BooleanFlagField. */
    public static class b_2 extends Flags.BooleanFlagField {
        public b_2(int offset) {
            super(offset);
        }

        /** get(flags). */
        public Boolean d(int flags) {
            return get(flags);
        }
    }
}
