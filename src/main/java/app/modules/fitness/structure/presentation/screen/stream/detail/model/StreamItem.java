/*
 * A mutable holder that rows read on refresh; id is boxed, so it may be null.
 */
package app.modules.fitness.structure.presentation.screen.stream.detail.model;

/**
 * A stream row's item: its id, whether the user selected it and how many did.
 */
public class StreamItem {
    public Integer id;
    public boolean selected;
    public int count;
}
