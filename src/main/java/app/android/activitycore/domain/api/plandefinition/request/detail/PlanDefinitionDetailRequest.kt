/*
 * Builds the relative URL that requests one plan definition's detail.
 */
package app.android.activitycore.domain.api.plandefinition.request.detail

import android.net.Uri
import app.upload.UploadRequest
import i.a.b.a.b.visibility.PlanDefinition

/** Gets one plan definition, with its days filled, by its remote id. */
class PlanDefinitionDetailRequest(private val planDefinition: PlanDefinition) : UploadRequest() {

    /**
     * The id is added as one path segment: a remote id of 42 gives
     * "plan/definition/42?fill_days=1".
     */
    override fun buildUrl(): String = Uri.parse("plan/definition").buildUpon()
            .appendPath(planDefinition.remoteId.toString())
            .appendQueryParameter("fill_days", "1")
            .build().toString()
}
