package velrato.android.common.structure.presentation.navigation;

/**
 * Opens the screens of the app's features.
 */
public interface FeatureNavigation {
}
