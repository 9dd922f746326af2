/*
 * Each constant carries the width and height in pixels that ImageLoader passes to resize.
 */
package common.ui.image;

/**
 * The sizes images are requested in.
 */
public enum ImageSize {
    IMAGE_1280_720(1280, 720),
    CLUB_IMAGE_300_120(300, 120);

    public final int width;
    public final int height;

    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
