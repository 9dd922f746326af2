package app.text.input;

/**
 * The types of filters available for use with the TextInputFilter class
 */
public enum InputFilterType {

    /**
     * A filter that prevents the input of emojis
     */
    NO_EMOJI,

    /**
     * A filter that restricts character input to those allowed in email addresses
     */
    EMAIL,

    /**
     * A filter that restricts character input to those allowed in business names/titles
     */
    BUSINESS,

    /**
     * A filter that restricts character input to those allowed in bank account text
     */
    BANK_ACCOUNT,

    /**
     * A filter that restricts character input to those allowed in a person's names, e.g. first and last name.
     */
    BUSINESS_CLIENT_NAME,

    /**
     * A filter that only allows ASCII letters, plus any non-letter characters
     */
    ASCII
}
