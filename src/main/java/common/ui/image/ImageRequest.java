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
        requestCreator.centerCrop();
        return this;
    }

    /** The drawable shown until the image is there. */
    public ImageRequest placeholder(int resId) {
        requestCreator.placeholder(resId);
        return this;
    }
}
