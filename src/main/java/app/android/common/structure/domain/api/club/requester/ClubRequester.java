/*
 * Bundles what club fetches need: the ApiClient from the base class, a parser that extracts the
 * result object, and a club mapper, each a public field created per requester.
 */
package app.android.common.structure.domain.api.club.requester;

import app.android.common.structure.data.api.ApiClient;
import app.android.common.structure.data.api.requester.ApiRequester;
import app.android.common.structure.domain.api.club.parser.ClubApiResponseParser;
import app.data.api.club.mapper.ClubMapper;

/** Fetches clubs from the API. */
public class ClubRequester extends ApiRequester {
    public ClubApiResponseParser apiResponseParserSingle = new ClubApiResponseParser();
    public ClubMapper clubMapper = new ClubMapper();

    public ClubRequester(ApiClient apiClient) {
        super(apiClient);
    }
}
