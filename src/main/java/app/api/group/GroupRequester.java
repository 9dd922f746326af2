/*
 * Builds a paged group search URL when the request is sent, passes the request to the shared
 * ResultDataSource, and turns each object in the answer's result list into a Group.
 */
package app.api.group;

import android.net.Uri;

import org.json.JSONObject;

import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;
import app.group.Group;
import app.upload.UploadRequest;

import java.util.ArrayList;
import java.util.List;

import z2.j;

/**
 * Finds the club's groups through the API, a page at a time.
 */
public class GroupRequester {
    public static final int PAGE_SIZE = 20;

    /**
     * Must be set before findGroups is called.
     */
    public ResultDataSource apiClient;

    /** One page (counted from 1) of the groups of the type, with names containing the query when one is given. */
    public j<List<Group>> findGroups(final String query, final int page, final int groupType) {
        UploadRequest request = new UploadRequest() {
            @Override
            public String buildUrl() {
                // Pages count from 1: page 1 gives offset 0, and page 3 gives offset 40 with the
                // limit of 20.
                String url = "group?type=" + groupType + "&offset=" + (page - 1) * PAGE_SIZE + "&limit=" + PAGE_SIZE;
                // A null query leaves the search out, but an empty one still adds an empty search
                // parameter; Uri.encode escapes spaces and reserved characters.
                return query == null ? url : url + "&search=" + Uri.encode(query);
            }
        };
        return apiClient.fetch(request).d(response -> {
            List<Group> groups = new ArrayList<>();
            for (JSONObject json : new JsonResultParser().parse(response)) {
                groups.add(Group.fromJson(json));
            }
            return groups;
        });
    }
}
