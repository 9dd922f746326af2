/*
 * Hands a GroupsRequest to the public dataSource, which must be set first, and turns the answer
 * body into the objects of its result array, in array order.
 */
package app.data.api.error.groups.repository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.barcode.result.ResultDataSource;
import app.barcode.result.model.TimestampedResponse;
import app.data.api.error.groups.request.GroupsRequest;
import user.profile.UserProfile;
import z2.j;
import z2.t.g;

/**
 * Fetches groups from the API; each group comes as the JSON object the API gives.
 */
public class GroupsRepository {
    public UserProfile userDetails;
    public ResultDataSource dataSource;

    public j<List<JSONObject>> fetchGroups(GroupsRequest request) {
        // The mapping runs once per response and builds a fresh list each time.
        return dataSource.fetch(request).d(new g<TimestampedResponse, List<JSONObject>>() {
            @Override
            public List<JSONObject> call(TimestampedResponse response) {
                List<JSONObject> groups = new ArrayList<>();
                try {
                    // The body must be a JSON object holding a result array of objects. A missing
                    // key, a non-object entry or bad JSON is rethrown unchecked, since call cannot
                    // throw checked exceptions, so no partial list is returned.
                    JSONArray result = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        // Entries stay raw JSONObjects; callers read their fields.
                        groups.add(result.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return groups;
            }
        });
    }
}
