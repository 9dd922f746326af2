/*
 * Maps error names returned by the API to enum entries, each pairing the wire name with a string
 * resource id for the message shown to the user. A response's error name goes through of(), which
 * does a linear search over the entries and falls back to UNEXPECTED.
 */
package app.data.api.error

import app.android.resources.strings.StringIds

/**
 * technicalName is the exact string matched against the API's error name, and it does not always
 * follow the entry name: MEMBERS_IDENTIFIER_REQUIRED matches "member_identifier_required".
 * messageId picks the user-facing text.
 */
enum class ApiErrorCode private constructor(val technicalName: String, val messageId: Int) {
    EMAIL_REQUIRED("email_required", StringIds.api_response_email_required),
    PASSWORD_REQUIRED("password_required", StringIds.api_response_password_required),
    /**
     * Entries whose messageId is api_response_unexpected_error still get their own entry, so
     * callers can tell them apart, but users see the same generic message for all of them.
     */
    MEMBERS_IDENTIFIER_REQUIRED("member_identifier_required", StringIds.api_response_unexpected_error),

    EMAIL_TOO_SHORT("too_short_email_address", StringIds.api_response_too_short_email_address),
    EMAIL_TOO_LONG("too_long_email_address", StringIds.api_response_too_long_email_address),
    REQUEST_INVALID("request_invalid", StringIds.api_response_unexpected_error),
    EMAIL_INVALID("email_invalid_email_address", StringIds.api_response_email_invalid_email_address),
    PASSWORD_TOO_SHORT("too_short_new_password", StringIds.api_response_too_short_new_password),
    PASSWORD_TOO_LONG("too_long_new_password", StringIds.api_response_too_long_new_password),
    PASSWORD_INVALID_CHARS("invalid_chars_new_password", StringIds.api_response_invalid_chars_new_password),
    MEMBER_IDENTIFIER_INVALID("invalid_member_identifiers", StringIds.api_response_unexpected_error),
    MEMBER_ID_INT_REQUIRED("member_id_must_be_int", StringIds.api_response_unexpected_error),
    MEMBER_ID_STRING_REQUIRED("club_member_id_must_be_string", StringIds.api_response_unexpected_error),
    EXTERNAL_ID_STRING_REQUIRED("external_id_must_be_string", StringIds.api_response_unexpected_error),
    MEMBER_IDENTIFIER_NOT_SUPPORTED("member_identifier_not_supported", StringIds.api_response_unexpected_error),
    TIMEZONE_INVALID("invalid_timezone", StringIds.api_response_invalid_timezone),
    ORIGIN_INVALID("invalid_origin", StringIds.api_response_unexpected_error),

    MEMBER_NOT_FOUND("member_not_found", StringIds.api_response_member_not_found),
    MULTIPLE_MEMBERS_FOUND("multiple_members_found", StringIds.api_response_multiple_members_found),
    MEMBER_HAS_USER("member_already_has_user", StringIds.api_response_member_already_has_user),
    EMAIL_IN_USE_CONNECT("email_in_use_connect_allowed", StringIds.api_response_unexpected_error),
    EMAIL_IN_USE("email_in_use", StringIds.api_response_email_in_use),

    /**
     * UNEXPECTED is also the result of of() for null or unrecognised names, so an entry's
     * technicalName must match the server's string exactly or that error shows up as UNEXPECTED.
     */
    UNEXPECTED("unexpected_error", StringIds.api_response_unexpected_error);

    companion object {
        /**
         * The entry whose technicalName is the given error name; an unknown or missing name gives
         * UNEXPECTED.
         */
        fun of(technicalName: String?): ApiErrorCode =
            values().firstOrNull { it.technicalName == technicalName } ?: UNEXPECTED
    }
}
