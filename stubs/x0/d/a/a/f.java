// Stand-in for the obfuscated name x0.d.a.a.f: com.fasterxml.jackson.core.JsonToken (Jackson core 2.17.2, an enum, so it cannot be extended): the constants the tree uses, as the real tokens.
package x0.d.a.a;

import com.fasterxml.jackson.core.JsonToken;

public final class f {
    public static final JsonToken START_OBJECT = JsonToken.START_OBJECT;
    public static final JsonToken END_OBJECT = JsonToken.END_OBJECT;

    private f() {
    }
}
