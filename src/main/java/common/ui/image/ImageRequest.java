/*
 * Wraps one Picasso RequestCreator. The option methods change it in place and return this so calls
 * chain, and either into or Request.b starts the load.
 */
package common.ui.image;

import com.squareup.picasso.RequestCreator;

/**
 * One image request of the ImageLoader.
 */
public class ImageRequest {
    public final RequestCreator requestCreator;

    public ImageRequest(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }

    /** The loader's default options: the image fills its size, cropped in the centre. */
    public ImageRequest applyDefaults() {
        // Picasso's centerCrop needs a target size, which ImageLoader.load has already set through
        // resize.
        requestCreator.centerCrop();
        return this;
    }

    public void into(android.widget.ImageView view) {
        requestCreator.into(view);
    }

    /** The drawable shown until the image is there. */
    public ImageRequest placeholder(int resId) {
        requestCreator.placeholder(resId);
        return this;
    }

    /** The request as the image lists call it: b loads into the view and tells the callback. */
    public final Request request = new Request();

    /** Applies the loader's defaults before the request is made. */
    public void prepare() {
        applyDefaults();
    }

    /**
     * An inner class, so it shares this request's requestCreator; options applied before b are
     * part of the load.
     */
    public final class Request {
        public void b(android.widget.ImageView view, x0.j.b.e callback) {
            requestCreator.into(view, callback);
        }
    }
}
