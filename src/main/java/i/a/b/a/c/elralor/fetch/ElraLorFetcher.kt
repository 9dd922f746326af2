package i.a.b.a.c.elralor.fetch

import elralor.api.response.ElraLorResponseType
import app.android.activitycore.domain.api.elralor.request.detail.ElraLorDetailRequest
import i.a.b.a.b.visibility.ElraLor
import app.android.common.core.data.api.mapping.MapToEntitiesFunc
import app.barcode.result.repository.ResultRepository
import app.barcode.result.model.TimestampedResponse
import app.api.parse.ParseFunc
import velrato.android.activity_core.domain.model.elralor.ElraLorMapper
import rx.Single

/**
 * Repository component that handles the retrieval of plandefinitions data.
 */
class ElraLorFetcher : ResultRepository() {

    lateinit var elraLorApiResponseParser: ElraLorResponseType

    lateinit var elraLorMapper: ElraLorMapper

    /**
     * Returns the raw timestamped response. Pass it to mapResponse to get entities.
     */
    fun fetchElraLor(elraLor: ElraLor): Single<TimestampedResponse> {
       return dataSource.fetch(ElraLorDetailRequest(elraLor))
    }

    /**
     * Parses the response and then maps it into ElraLor entities. Both lateinit
     * dependencies must be injected before the returned Single runs, or it fails.
     */
    fun mapResponse(apiResponseSingle: Single<TimestampedResponse>): Single<List<ElraLor>> {
        return apiResponseSingle
            .map(ParseFunc(elraLorApiResponseParser))
            .map(MapToEntitiesFunc(elraLorMapper))
    }

}
