/*
 * Bundles what reading a member list needs; userMapper turns the parsed JSON objects into
 * UserCompact values.
 */
package app.api.groupmembers.requester;

import org.json.JSONObject;

import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;
import app.feature.tracking.model.AbstractMapper;
import app.user.UserCompact;
import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * What a group's member list is read with: the API, its parser and the mapper to users.
 */
public class GroupMembersRequester {
    public UserProfile userDetails;
    public ResultDataSource apiClient;
    public JsonResultParser apiResponseParser = new JsonResultParser();
    public final AbstractMapper.JsonMapper<UserCompact, JSONObject> userMapper = jsonModels -> {
        List<UserCompact> users = new ArrayList<>();
        for (JSONObject json : jsonModels) {
            // Missing keys don't throw: optInt gives 0 and optString an empty string, so a row
            // without a name still yields a user, and the users keep the input order.
            users.add(new UserCompact(json.optInt("user_id"), json.optString("name"), json.optString("avatar")));
        }
        return users;
    };
}
