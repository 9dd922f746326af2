/*
 * Lets callers take the result list from any API answer type without knowing which field holds it.
 */
package velrato.android.common.structure.data.api.response;

import java.util.List;

/**
 * A parsed API answer that holds a list of results.
 */
public abstract class BaseApiResponse<T> {

    public abstract List<T> getResults();
}
