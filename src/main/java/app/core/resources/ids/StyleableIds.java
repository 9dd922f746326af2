/*
 * Re-exports a styleable array and its attribute indexes from the app's R class as constants in
 * this package.
 */
package app.core.resources.ids;

import app.R;

/**
 * Styleable of the rounded input field.
 */
public final class StyleableIds {
    /**
     * The attribute array passed to obtainStyledAttributes when the field is inflated.
     */
    public static final int[] RoundedCornersInputEditText = R.styleable.RoundedCornersInputEditText;
    /**
     * Each index below selects one attribute's value in the resulting TypedArray, e.g.
     * getString(RoundedCornersInputEditText_hint) reads the hint.
     */
    public static final int RoundedCornersInputEditText_title_text = R.styleable.RoundedCornersInputEditText_title_text;
    public static final int RoundedCornersInputEditText_title_textColor = R.styleable.RoundedCornersInputEditText_title_textColor;
    public static final int RoundedCornersInputEditText_info_text = R.styleable.RoundedCornersInputEditText_info_text;
    public static final int RoundedCornersInputEditText_hint = R.styleable.RoundedCornersInputEditText_hint;
    public static final int RoundedCornersInputEditText_mandatory_text = R.styleable.RoundedCornersInputEditText_mandatory_text;
    public static final int RoundedCornersInputEditText_input_textColor = R.styleable.RoundedCornersInputEditText_input_textColor;
    public static final int RoundedCornersInputEditText_input_hintTextColor = R.styleable.RoundedCornersInputEditText_input_hintTextColor;
    public static final int RoundedCornersInputEditText_input_backgroundColor = R.styleable.RoundedCornersInputEditText_input_backgroundColor;

    /**
     * Constants only; no instances.
     */
    private StyleableIds() {
    }
}
