/*
 * Three static build values that read as null, false and 0 until assigned.
 */
package platform.app.core;

/** Static build configuration that the Application sets in its constructor. */
public class AppConfig {
    public static String appName;
    public static boolean debugMode;
    public static int versionCode;
}
