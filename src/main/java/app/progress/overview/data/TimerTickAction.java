/*
 * On every tick the presenter reloads; the emitted Long is ignored.
 */
package app.progress.overview.data;

final public class TimerTickAction<T> implements z2.t.b<Long> {
    public final ProgressDataPresenter presenter;

    public TimerTickAction(ProgressDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Long value) {
        presenter.reload();
    }
}
