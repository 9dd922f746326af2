/*
 * Immutable holder for an image URL, fixed at construction.
 */
package app.android.common.structure.domain.model.photo;

/** A picture by its address. */
public class Photo {
    public final String url;

    public Photo(String url) {
        this.url = url;
    }
}
