/*
 * Maps each incoming object to an AccessResult: call casts it to TimestampedResponse and hands it
 * to AccessMapper.parseAccessResponse, so any other input type fails with ClassCastException.
 */
package app.grantaccess.data;

import app.barcode.result.model.TimestampedResponse;

import z2.t.g;

public final class AccessResponseMapOne<T, R> implements g<T, R> {
    public final AccessMapper grantAccessUseCase;
    public AccessResponseMapOne(AccessMapper grantAccessUseCase) {
        this.grantAccessUseCase = grantAccessUseCase;
    }

    @Override
    public final Object call(Object obj) {
        TimestampedResponse apiResponse = (TimestampedResponse) obj;
        app.grantaccess.data.AccessMapper grantAccessUseCase = this.grantAccessUseCase;

        return AccessMapper.parseAccessResponse(grantAccessUseCase, apiResponse);
    }
}
