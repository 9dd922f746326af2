/*
 * Re-exports styleable arrays and attribute indexes of two custom views from the app's R class.
 */
package app.core.resources.common;

import app.R;

/**
 * Styleables of the circle widgets.
 */
public final class Styleables {
    /**
     * The attribute array passed to obtainStyledAttributes; the three constants after it are
     * indexes into the TypedArray that call returns.
     */
    public static final int[] BrandAwareCircledCharacter = R.styleable.BrandAwareCircledCharacter;
    public static final int BrandAwareCircledCharacter_circledCharacterCharacter = R.styleable.BrandAwareCircledCharacter_circledCharacterCharacter;
    public static final int BrandAwareCircledCharacter_circledCharacterColor = R.styleable.BrandAwareCircledCharacter_circledCharacterColor;
    public static final int BrandAwareCircledCharacter_circledCharacterSize = R.styleable.BrandAwareCircledCharacter_circledCharacterSize;
    /**
     * Same pattern for PercentageCircle: array for obtainStyledAttributes, then indexes of its
     * colour and shadow attributes.
     */
    public static final int[] PercentageCircle = R.styleable.PercentageCircle;
    public static final int PercentageCircle_circleColor = R.styleable.PercentageCircle_circleColor;
    public static final int PercentageCircle_useShadow = R.styleable.PercentageCircle_useShadow;

    private Styleables() {
    }
}
