// Stand-in for the obfuscated name w2.f0: okhttp3.ResponseBody (OkHttp 4.12.0), held: d = string().
package w2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class f0 {
    final ResponseBody real;

    f0(ResponseBody real) {
        this.real = real;
    }

    /** string(); like the Kotlin original it declares no checked exception, an IOException passes on as it is. */
    public String d() {
        try {
            return real.string();
        } catch (IOException error) {
            throw f0.<RuntimeException>rethrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable error) throws E {
        throw (E) error;
    }
}
