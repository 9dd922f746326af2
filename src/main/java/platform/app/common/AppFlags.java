/*
 * Single global switch, false until assigned, read and written statically.
 */
package platform.app.common;

/** App-wide switches set by the Application before it starts. */
public class AppFlags {
    public static boolean enabled;
}
