package core.ui.base;

/**
 * Base of the presenters that are told when their view is ready and when it stops.
 */
public abstract class BasePresenter2 {

    public abstract void onViewReady();

    public abstract void onStop();
}
