// Stand-in for the obfuscated name x0.j.a.l: com.squareup.moshi.JsonAdapter (Moshi 1.15.1), a delegating adapter so one object serves both; toJson(x0.j.a.t, value) is the member the tree calls.
package x0.j.a;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public class l<T> extends JsonAdapter<T> {
    private final JsonAdapter<T> delegate;

    public l(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        delegate.toJson(writer, value);
    }

    /** toJson(writer, value) with the obfuscated writer; declares no checked exception (the tree calls it without one), an IOException passes on as it is. */
    public void toJson(t writer, T value) {
        try {
            delegate.toJson(writer.real, value);
        } catch (IOException error) {
            throw l.<RuntimeException>rethrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E rethrow(Throwable error) throws E {
        throw (E) error;
    }
}
