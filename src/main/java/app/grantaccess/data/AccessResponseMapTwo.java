/*
 * Same mapping as AccessResponseMapOne: call casts its input to TimestampedResponse and returns
 * the AccessResult that AccessMapper.parseAccessResponse builds from it, failing with
 * ClassCastException on other types.
 */
package app.grantaccess.data;

import app.barcode.result.model.TimestampedResponse;

import z2.t.g;

public final class AccessResponseMapTwo<T, R> implements g<T, R> {
    public final AccessMapper grantAccessUseCase;
    public AccessResponseMapTwo(AccessMapper grantAccessUseCase) {
        this.grantAccessUseCase = grantAccessUseCase;
    }

    @Override
    public final Object call(Object obj) {
        TimestampedResponse apiResponse = (TimestampedResponse) obj;
        app.grantaccess.data.AccessMapper grantAccessUseCase = this.grantAccessUseCase;
        return AccessMapper.parseAccessResponse(grantAccessUseCase, apiResponse);
    }
}
