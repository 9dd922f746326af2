/*
 * Declares an empty final class with no members, fields or behaviour.
 */
package app.util;

public final class AppUtils {
}
