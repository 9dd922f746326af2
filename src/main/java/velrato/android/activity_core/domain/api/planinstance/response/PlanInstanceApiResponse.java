/*
 * Holds a parsed plan instance list. Its mapper appends to result, which starts as an empty list,
 * so an answer without "result" still gives an empty, non-null getResults.
 */
package velrato.android.activity_core.domain.api.planinstance.response;

import java.util.ArrayList;
import java.util.List;

import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

/**
 * A plan instance list answer.
 */
public class PlanInstanceApiResponse extends BaseApiResponse<PlanInstanceJsonModel> {
    public List<PlanInstanceJsonModel> result = new ArrayList<>();

    @Override
    public List<PlanInstanceJsonModel> getResults() {
        return result;
    }
}
