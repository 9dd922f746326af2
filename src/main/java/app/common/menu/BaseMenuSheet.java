/*
 * Exposes its bottom menu both as a public field and through a final getter; it is null until
 * assigned.
 */
package app.common.menu;

import velrato.android.common.structure.presentation.widget.menu.BottomMenu;

/**
 * Holds the bottom menu a sheet controls.
 */
public class BaseMenuSheet {
    public BottomMenu bottomMenu;

    public final BottomMenu getBottomMenu() {
        return bottomMenu;
    }
}
