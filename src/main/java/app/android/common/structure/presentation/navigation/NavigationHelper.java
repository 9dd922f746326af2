package app.android.common.structure.presentation.navigation;

/** Helps presenters with navigation; the event screen only holds one. */
public class NavigationHelper {
}
