/*
 * Republishes three string resource ids. Each is only an id, so the text is looked up in resources
 * where it is used.
 */
package app.common.shared.values;

import app.R;

/**
 * String resource identifiers for the user profile.
 */
public final class StringIds {

  public static final int apple_test_account_username = R.string.apple_test_account_username;

  public static final int cm = R.string.cm;

  public static final int user_length_imperial = R.string.user_length_imperial;
}
