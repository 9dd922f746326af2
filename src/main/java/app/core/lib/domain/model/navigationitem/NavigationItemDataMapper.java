package app.core.lib.domain.model.navigationitem;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class NavigationItemDataMapper {
}
