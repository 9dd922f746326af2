/*
 * Wraps one text string in a public, mutable field set at construction.
 */
package app.feature.tracking.model;

public class Label {

    public String text;

    public Label(String text) {
        this.text = text;
    }

}
