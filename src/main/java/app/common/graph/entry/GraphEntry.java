/*
 * Holds one immutable point; both fields are final and set only by the constructor.
 */
package app.common.graph.entry;

/**
 * One point of a graph: its place on the x axis and its value.
 */
public class GraphEntry {
    public final float x;
    public final float value;

    public GraphEntry(float x, float value) {
        this.x = x;
        this.value = value;
    }
}
