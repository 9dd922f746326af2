/*
 * GET path for one club, such as club/12 for id 12; a null id is written into the path as the text
 * null.
 */
package app.android.common.structure.domain.api.club.request;

import app.android.common.structure.data.api.request.ApiRequest;

/** One club by its id. */
public class ClubApiRequest extends ApiRequest {
    private final Long clubId;

    public ClubApiRequest(Long clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getUrl() {
        return "club/" + clubId;
    }
}
