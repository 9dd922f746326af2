/*
 * Interface only; implementers supply both values for every row.
 */
package common.ui.list;

/**
 * One row of a list: its stable id and the view type its adapter binds it with.
 */
public interface ListItem {
    long getId();

    int getViewType();
}
