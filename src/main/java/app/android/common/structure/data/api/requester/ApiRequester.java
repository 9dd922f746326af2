/*
 * Base of the requesters. Each keeps the ApiClient it was given in a public field that subclasses
 * send through.
 */
package app.android.common.structure.data.api.requester;

import app.android.common.structure.data.api.ApiClient;

/** Sends one kind of API request through the app's client. */
public abstract class ApiRequester {
    public ApiClient apiClient;

    protected ApiRequester(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
