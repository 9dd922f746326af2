package app.common.presenter;

/**
 * Base of the presenters whose view and dependencies are set from outside.
 */
public class BasePresenter {
}
