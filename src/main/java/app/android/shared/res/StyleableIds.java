/*
 * Exposes the styleable attribute arrays and indices of the two buttons as constants; the class
 * can't be instantiated.
 */
package app.android.shared.res;

import app.R;

/**
 * Styleables of the rounded and gradient buttons.
 */
public final class StyleableIds {
    /**
     * The array goes to obtainStyledAttributes, and each BrandAwareRoundedButton_ index below
     * reads one attribute from the TypedArray that call returns; an index is only valid against
     * its own array.
     */
    public static final int[] BrandAwareRoundedButton = R.styleable.BrandAwareRoundedButton;
    public static final int BrandAwareRoundedButton_is_outlined = R.styleable.BrandAwareRoundedButton_is_outlined;
    public static final int BrandAwareRoundedButton_use_branding = R.styleable.BrandAwareRoundedButton_use_branding;
    public static final int BrandAwareRoundedButton_outlined_background_color = R.styleable.BrandAwareRoundedButton_outlined_background_color;
    public static final int BrandAwareRoundedButton_buttonCornerRadius = R.styleable.BrandAwareRoundedButton_buttonCornerRadius;
    /**
     * The same pairing holds for GradientButton, whose two indices read the left and right
     * gradient attributes.
     */
    public static final int[] GradientButton = R.styleable.GradientButton;
    public static final int GradientButton_left_gradient = R.styleable.GradientButton_left_gradient;
    public static final int GradientButton_right_gradient = R.styleable.GradientButton_right_gradient;

    private StyleableIds() {
    }
}
