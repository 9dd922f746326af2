// Stand-in for the obfuscated name x0.j.a.t: com.squareup.moshi.JsonWriter (Moshi 1.15.1; its constructor is package-private, so the writer is held): g = name.
package x0.j.a;

import java.io.IOException;

import com.squareup.moshi.JsonWriter;

public class t {
    final JsonWriter real;

    public t(JsonWriter real) {
        this.real = real;
    }

    /** name(name); declares no checked exception (the tree calls it without one), an IOException passes on as it is. */
    public t g(String name) {
        try {
            real.name(name);
            return this;
        } catch (IOException error) {
            throw l.<RuntimeException>rethrow(error);
        }
    }
}
