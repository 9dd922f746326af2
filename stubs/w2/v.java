// Stand-in for the obfuscated name w2.v: okhttp3.Interceptor (OkHttp 4.12.0): a(chain) = intercept, so an implementation also serves as a real Interceptor; nested v.a = Interceptor.Chain with f = request, a = proceed.
package w2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface v extends Interceptor {

    /** intercept(chain). */
    e0 a(a chain);

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new a(chain)).real;
    }

    /** Interceptor.Chain. */
    final class a {
        private final Interceptor.Chain real;

        a(Interceptor.Chain real) {
            this.real = real;
        }

        /** request(). */
        public a0 f() {
            return new a0(real.request());
        }

        /** proceed(request); like the Kotlin original it declares no checked exception, an IOException passes on as it is. */
        public e0 a(a0 request) {
            try {
                return new e0(real.proceed(request.real));
            } catch (IOException error) {
                throw a.<RuntimeException>rethrow(error);
            }
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E rethrow(Throwable error) throws E {
            throw (E) error;
        }
    }
}
