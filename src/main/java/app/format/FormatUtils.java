/*
 * Declares no members; it is an empty class in app.format.
 */
package app.format;

public class FormatUtils {
}
