/*
 * Blocks any edit that would leave the field as something other than a number. The allowed form is
 * at most maxIntegerDigits digits, an optional point or comma, and a limited number of decimal
 * digits.
 */
package app.text.input;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.helpers.CommonHelpers;

public class MaxLengthDecimalFilter implements InputFilter {

    public int maxIntegerDigits;
    public int maxDecimalDigits;

    public MaxLengthDecimalFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the replacement into the current text to test the result the edit would produce.
        StringBuilder sb = new StringBuilder(dest);
        sb.replace(dstart, dend, source.subSequence(start, end).toString());

        String newDecimalText = sb.toString();

        // With maxIntegerDigits 5, the integer part is one digit plus up to four more, so 12345
        // fits and 123456 does not.
        StringBuilder patternBuilder = new StringBuilder()
                .append("(([0-9]{1})([0-9]{0,")
                .append(maxIntegerDigits - 1)
                .append("})?)?([\\.,]{0,1})([0-9]{0,");
        String pattern = CommonHelpers.appendIntString(patternBuilder, maxDecimalDigits, "})?");

        // On a mismatch, a deletion, which has an empty source, returns the replaced text so it
        // stays, and any other edit returns "" and is dropped. Returning null accepts the edit as
        // typed.
        if (!newDecimalText.matches(pattern)) {
            if (source.length() == 0) {
                return dest.subSequence(dstart, dend);
            }
            return "";
        }

        return null;
    }
}
