/*
 * Single-method interface implemented by every kind of list row.
 */
package common.presentation.adapter;

/**
 * A row of a list: its type says which view the adapter shows it with.
 */
public interface ListItem {
    int type();
}
