package app.database.permission;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class PermissionsDataMapper {
}
