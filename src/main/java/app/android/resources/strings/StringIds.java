/*
 * Re-exports string resource ids from R under the same names, so code can refer to them through
 * this class. Most name messages for API errors such as a missing member or an email already in
 * use; the last four are other labels.
 */
package app.android.resources.strings;

import app.R;

/**
 * String resource identifiers for the API's error messages.
 */
public final class StringIds {

  /**
   * Each value is a resource id, not the text itself. Resolve it with a Context, such as the one
   * ResourceRetriever holds, to get the message in the device's language.
   */
  public static final int api_response_email_required = R.string.api_response_email_required;

  public static final int api_response_password_required = R.string.api_response_password_required;

  public static final int api_response_unexpected_error = R.string.api_response_unexpected_error;

  public static final int api_response_too_short_email_address = R.string.api_response_too_short_email_address;

  public static final int api_response_too_long_email_address = R.string.api_response_too_long_email_address;

  public static final int api_response_email_invalid_email_address = R.string.api_response_email_invalid_email_address;

  public static final int api_response_too_short_new_password = R.string.api_response_too_short_new_password;

  public static final int api_response_too_long_new_password = R.string.api_response_too_long_new_password;

  public static final int api_response_invalid_chars_new_password = R.string.api_response_invalid_chars_new_password;

  public static final int api_response_invalid_timezone = R.string.api_response_invalid_timezone;

  public static final int api_response_member_not_found = R.string.api_response_member_not_found;

  public static final int api_response_multiple_members_found = R.string.api_response_multiple_members_found;

  public static final int api_response_member_already_has_user = R.string.api_response_member_already_has_user;

  public static final int api_response_email_in_use = R.string.api_response_email_in_use;

  public static final int myself = R.string.myself;

  public static final int staff_members = R.string.staff_members;

  public static final int everyone_in_my_club = R.string.everyone_in_my_club;

  public static final int everyone_of_virtuagym = R.string.everyone_of_virtuagym;
}
