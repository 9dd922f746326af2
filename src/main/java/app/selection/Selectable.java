/*
 * Contract for items that track and change their own selected state.
 */
package app.selection;

public interface Selectable {
    void deselect();

    boolean isSelected();

    void select();
}
