/*
 * Wraps any response parser so it fits where a Func1 over ApiResponse is expected. It adds
 * nothing, and the parser's exceptions surface unchanged in the stream.
 */
package app.android.common.structure.data.parser;

import app.android.common.structure.data.api.response.ApiResponse;
import rx.functions.Func1;

/** Turns an API answer into its parsed result with the given parser. */
public class ApiResponseParserFunc<T> implements Func1<ApiResponse, T> {
    private final Func1<ApiResponse, T> parser;

    public ApiResponseParserFunc(Func1<ApiResponse, T> parser) {
        this.parser = parser;
    }

    @Override
    public T call(ApiResponse response) {
        return parser.call(response);
    }
}
