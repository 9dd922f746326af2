/*
 * getImageUrl turns a stored key into a full URL. load starts a Picasso request resized to an
 * ImageSize and wraps it in an ImageRequest so options can be chained.
 */
package common.ui.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images from their URLs into views (Picasso).
 */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The full URL of an image: a key that is already an address stays; a path is put on the
     * platform's base URL. No key, no URL.
     */
    public String getImageUrl(String key, ImageSize size) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        // Example: the key "img/a.jpg" gives the base URL plus "/img/a.jpg", while "/img/a.jpg"
        // gets no second slash. A new provider is made on every call.
        return new app.common.core.url.PlatformUrlProvider().getBaseUrl() + (key.startsWith("/") ? key : "/" + key);
    }

    /** A request for the image at the URL, in the given size. */
    public ImageRequest load(String url, ImageSize size) {
        // resize takes the enum's pixel sizes, for example 1280 by 720 for IMAGE_1280_720.
        return new ImageRequest(Picasso.with(context).load(url).resize(size.width, size.height));
    }
}
