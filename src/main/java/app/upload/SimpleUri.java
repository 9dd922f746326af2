package app.upload;

import app.android.common.structure.data.api.request.ApiRequest;

/**
 * A plain read of an API path (with its query).
 */
public abstract class SimpleUri extends ApiRequest {
}
