package app.upload;

import app.android.common.structure.data.api.request.JsonApiRequest;

/**
 * A JSON body sent to an API path.
 */
public abstract class BaseJsonUri extends JsonApiRequest {
}
