/*
 * Lists the content types by the text stored for each in the database.
 */
package app.android.base.common.feature.model.content;

/**
 * Kinds of content a club can subscribe to from another club, by their stored name.
 */
public enum ContentType {
    WORKOUTS("workouts");

    /**
     * Compared with the content type column of stored rows.
     */
    public final String value;

    ContentType(String value) {
        this.value = value;
    }
}
