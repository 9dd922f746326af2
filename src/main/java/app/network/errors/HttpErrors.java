/*
 * Tests whether a Retrofit response's raw status code falls in 400–499 inclusive.
 */
package app.network.errors;

import retrofit2.Response;

public final class HttpErrors {

    public static final <T> boolean has4XXError(Response<T> response) {
        int code = response.raw().code();
        return code < 500 && code >= 400;
    }
}
