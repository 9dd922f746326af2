/*
 * Converts centimetres to inches by 2.54 using the absolute value, so -5.08 gives 2.
 */
package app.format;

public class LengthConverter {
    public float cmToInches(float f) {
        return (Math.abs(f) * 1.0f) / 2.54f;
    }
}
