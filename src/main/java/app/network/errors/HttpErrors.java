package app.network.errors;

import y2.f0;

public final class HttpErrors {

    /**
     * True only for codes 400 to 499; 500 and above and all other codes give false.
     */
    public static final <T> boolean has4XXError(f0<T> response) {
        int code = response.a.j;
        return code < 500 && code >= 400;
    }
}
