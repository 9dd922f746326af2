/*
 * Has a single call, openProPage; implementers choose how the pro page opens.
 */
package velrato.android.common.structure.presentation.navigation;

/**
 * Opens screens that several features lead to.
 */
public interface ActivityNavigation {
    void openProPage();
}
