package app.upload;

import app.android.common.structure.data.api.request.ApiRequest;

/**
 * A request to one item's API path.
 */
public abstract class BaseUri extends ApiRequest {
}
