package app.android.common.structure.presentation.presenter;

/** Base of the screens' presenters. */
public abstract class Presenter {
}
