/*
 * Stores the chosen stream filter on the presenter, then starts a full reload of the groups page.
 */
package app.community.groups.presenter

import app.data.api.stream.service.StreamWebservice.StreamFilter

/**
 * Reloads the page for the content type chosen.
 */
class ContentTypeChangedAction(private val presenter: GroupsPresenter) : z2.t.b<StreamFilter> {
    override fun call(filter: StreamFilter) {
        presenter.contentType = filter
        presenter.loadGroups()
    }
}
