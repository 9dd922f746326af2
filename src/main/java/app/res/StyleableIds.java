/*
 * Re-exports the CircularProgressBar styleable from R: the attribute array and the index of each
 * attribute within it. The array is passed to obtainStyledAttributes, and each index then reads
 * one value from the resulting TypedArray. An index therefore only has meaning together with this
 * array.
 */
package app.res;

import app.R;

/**
 * Styleable of the circular progress bar.
 */
public final class StyleableIds {
    public static final int[] CircularProgressBar = R.styleable.CircularProgressBar;
    public static final int CircularProgressBar_stroke_width = R.styleable.CircularProgressBar_stroke_width;
    public static final int CircularProgressBar_stroke_width_percentage = R.styleable.CircularProgressBar_stroke_width_percentage;
    public static final int CircularProgressBar_animation_duration = R.styleable.CircularProgressBar_animation_duration;
    public static final int CircularProgressBar_show_text = R.styleable.CircularProgressBar_show_text;
    public static final int CircularProgressBar_show_rounded_corners = R.styleable.CircularProgressBar_show_rounded_corners;
    public static final int CircularProgressBar_progress_color = R.styleable.CircularProgressBar_progress_color;
    public static final int CircularProgressBar_text_color = R.styleable.CircularProgressBar_text_color;
    public static final int CircularProgressBar_progress = R.styleable.CircularProgressBar_progress;

    private StyleableIds() {
    }
}
