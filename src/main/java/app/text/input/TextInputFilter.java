/*
 * Decides character by character which typed or pasted characters a field accepts under one
 * InputFilterType, and changes letter case for two types. filter walks the source range, tests
 * each character against the rule for filterType and the character lists, and collects the kept
 * ones in a buffer. If every character is kept unchanged, it returns null so the edit goes through
 * as typed. Otherwise it returns the buffer, with span support when the source is Spanned.
 */
package app.text.input;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import app.core.external.lib.common.util.collections.Lists;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;


/**
 * An InputFilter implementation that limits the punctuation and characters a user can input,
 * depending on the filter type.
 */
public final class TextInputFilter implements InputFilter {
    /**
     * The lists hold boxed Characters, so contains compares the tested char after boxing it.
     */
    public final ArrayList<Character> emailChars = Lists.arrayListOf(new Character[]{'!', '#', '$', '%', '&', (char) 8216, '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@'});
    public final ArrayList<Character> clientNameChars = Lists.arrayListOf(new Character[]{'.', '-', '\'', (char) 8216});
    /**
     * The highest code still counted as ASCII by isAsciiOrNonLetter.
     */
    public final int maxAsciiCode = 127;
    public InputFilterType filterType;

    /**
     * Shared by NO_EMOJI and BUSINESS; adds quotes, parentheses and separators to the email
     * punctuation.
     */
    public final ArrayList<Character> businessChars = Lists.arrayListOf(new Character[]{'!', '#', '$', '%', '&', (char) 8216, '*', '+', '-', '/', '=', '?', '^', '_', '.', '{', '|', '}', '~', '@', ':', ';', ',', '.', '\"', '\'', '(', ')', (char) 163, (char) 8364});


    /**
     * A null type throws, so filter's switch always has a value.
     */
    public TextInputFilter(InputFilterType filterType) {
        if (filterType == null) {
            Intrinsics.checkNotNullParameter(null, "filterType");
            throw null;
        }
        this.filterType = filterType;
    }

    /**
     * Only letters above code 127 fail: 'é' (233) is rejected, while '7' and '€' pass because they
     * are not letters.
     */
    public final boolean isAsciiOrNonLetter(char c) {
        return !Character.isLetter(c) || ((int) c) <= maxAsciiCode;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            Intrinsics.checkNotNullParameter(null, "source");
            throw null;
        }
        if (dest == null) {
            Intrinsics.checkNotNullParameter(null, "dest");
            throw null;
        }

        StringBuilder sb = new StringBuilder(end - start);

        // Stays true only while every character is kept with its case unchanged.
        boolean keepOriginal = true;
        for (int i = start; i < end; i++) {
            boolean canAppendChar;
            char c = source.charAt(i);

            switch (filterType) {
                case EMAIL:
                    // EMAIL keeps letters only if they are ASCII, plus digits and the listed
                    // punctuation, so 'é' is dropped.
                    canAppendChar = isAsciiOrNonLetter(c) && (Character.isLetterOrDigit(c) || emailChars.contains(c));
                    break;
                case NO_EMOJI:
                    // NO_EMOJI uses the same test as BUSINESS: letters and digits of any script,
                    // space characters and businessChars.
                    canAppendChar = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || businessChars.contains(c);
                    break;
                case BUSINESS:
                    canAppendChar = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || businessChars.contains(c);
                    break;
                case BANK_ACCOUNT:
                    // BANK_ACCOUNT keeps only letters and digits, and letters must be ASCII.
                    canAppendChar = isAsciiOrNonLetter(c) && Character.isLetterOrDigit(c);
                    break;
                case BUSINESS_CLIENT_NAME:
                    canAppendChar = Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || clientNameChars.contains(c);
                    break;
                case ASCII:
                    canAppendChar = isAsciiOrNonLetter(c);
                    break;
                default:
                    // Reached only by an InputFilterType that has no case above.
                    throw new NoWhenBranchMatchedException();
            }

            if (canAppendChar) {
                // A case change alone marks the result as altered, so "ab" under BANK_ACCOUNT
                // returns "AB" rather than null.
                if (filterType == InputFilterType.BANK_ACCOUNT && Character.isLowerCase(c)) {
                    c = Character.toUpperCase(c);
                    keepOriginal = false;
                }

                if (filterType == InputFilterType.EMAIL && Character.isUpperCase(c)) {
                    c = Character.toLowerCase(c);
                    keepOriginal = false;
                }
                sb.append(c);
            } else {
                // Dropping even one character makes filter return the rebuilt text.
                keepOriginal = false;
            }
        }

        if (keepOriginal) {
            return null;
        } else {
            // A Spanned source gets a SpannableString back so spans from the source can be copied
            // onto the filtered text.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                return sp;
            } else {
                return sb;
            }
        }
    }
}
