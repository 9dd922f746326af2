package velrato.android.activity_core.domain.api.briberio.response;

import java.util.ArrayList;
import java.util.List;

import velrato.android.activity_core.domain.api.briberio.jsonmodel.BribeRioJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

/**
 * A plan instance list answer.
 */
public class BribeRioApiResponse extends BaseApiResponse<BribeRioJsonModel> {
    public List<BribeRioJsonModel> result = new ArrayList<>();

    @Override
    public List<BribeRioJsonModel> getResults() {
        return result;
    }
}
