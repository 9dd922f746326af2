// Stand-in for the obfuscated name w2.f: okhttp3.Callback (OkHttp 4.12.0): a = onResponse, b = onFailure, so an implementation also serves as a real Callback.
package w2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface f extends okhttp3.Callback {

    /** onResponse. */
    void a(e call, e0 response);

    /** onFailure. */
    void b(e call, IOException error);

    @Override
    default void onResponse(Call call, Response response) {
        a(new w2.i0.f.e(call), new e0(response));
    }

    @Override
    default void onFailure(Call call, IOException error) {
        b(new w2.i0.f.e(call), error);
    }
}
