package app.request.feedback

import app.data.api.error.ApiErrorRequest

/**
 * Request body that asks for an email to be sent,
 * with an optional reason.
 */
class FeedbackRequest(message: String? = null) : ApiErrorRequest() {

    /**
     * The send_email flag is always set; a reason is added only for a non-null message.
     */
    init {
        put("send_email", 1)
        if (message != null) {
            put("reason", message)
        }
    }
}
