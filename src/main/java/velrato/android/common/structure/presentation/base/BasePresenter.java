package velrato.android.common.structure.presentation.base;

/**
 * Base of the screens' presenters.
 */
public abstract class BasePresenter {
}
