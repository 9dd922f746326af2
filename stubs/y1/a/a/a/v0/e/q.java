// Stand-in for the obfuscated name y1.a.a.a.v0.e.q: a kotlin-reflect metadata ProtoBuf message (kotlin-reflect 2.2.21; which message is unknown, so this holds any GeneratedMessageLite): w = newBuilder(prototype); nested q.c = its Builder, n = mergeFrom, q = build.
package y1.a.a.a.v0.e;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

@SuppressWarnings({"rawtypes", "unchecked"})
public class q {
    private final GeneratedMessageLite message;

    public q(GeneratedMessageLite message) {
        this.message = message;
    }

    /** newBuilder(prototype): a builder that starts from the prototype. */
    public static c w(q prototype) {
        return new c((GeneratedMessageLite.Builder) prototype.message.toBuilder());
    }

    /** The message's Builder. */
    public static class c {
        private final GeneratedMessageLite.Builder builder;

        c(GeneratedMessageLite.Builder builder) {
            this.builder = builder;
        }

        /** mergeFrom(other). */
        public c n(q other) {
            builder.mergeFrom(other.message);
            return this;
        }

        /** build(). */
        public q q() {
            return new q((GeneratedMessageLite) builder.build());
        }
    }
}
