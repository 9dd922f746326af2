package app.core.lib.domain.model.banner;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class BannerDataMapper {
}
