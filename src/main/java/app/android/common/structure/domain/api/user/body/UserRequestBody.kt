package app.android.common.structure.domain.api.user.body

import app.android.common.structure.domain.api.ApiJsonObject

/**
 * The JSON body of a request to the user endpoint, such as a sign-up.
 */
typealias UserRequestBody = ApiJsonObject
