// Stand-in for the obfuscated name y2.d: retrofit2.Call (Retrofit 2.9.0); the tree names it only as the service methods' return type. Retrofit itself makes plain retrofit2.Call objects, so the nested Factory (a Retrofit CallAdapter.Factory) hands each one out as a d.
package y2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public interface d<T> extends retrofit2.Call<T> {

    /** Adapts service methods that return d. */
    final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != d.class) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, d<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public d<Object> adapt(Call<Object> call) {
                    return new Of<>(call);
                }
            };
        }
    }

    /** A Retrofit call as a d. */
    final class Of<T> implements d<T> {
        private final Call<T> real;

        Of(Call<T> real) {
            this.real = real;
        }

        @Override
        public Response<T> execute() throws IOException {
            return real.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            real.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return real.isExecuted();
        }

        @Override
        public void cancel() {
            real.cancel();
        }

        @Override
        public boolean isCanceled() {
            return real.isCanceled();
        }

        @Override
        public d<T> clone() {
            return new Of<>(real.clone());
        }

        @Override
        public Request request() {
            return real.request();
        }

        @Override
        public Timeout timeout() {
            return real.timeout();
        }
    }
}
