/*
 * Holds one int counter in a public field that callers read and write directly.
 */
package app.feature.model;

public class Counter {
    public int value;
}
