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

    /** A request for the image at the URL, in the given size. */
    public ImageRequest load(String url, ImageSize size) {
        return new ImageRequest(Picasso.with(context).load(url).resize(size.width, size.height));
    }
}
