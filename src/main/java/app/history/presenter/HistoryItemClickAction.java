/*
 * Handles a tap on a history item by opening the history screen at the tapped period's start, in
 * week or day mode. It reads the presenter's navigator and current grouping at click time.
 */
package app.history.presenter;

import app.history.model.period.KcalPeriodTotal;
import app.navigation.ActivityNavigator;
import kotlin.jvm.internal.Intrinsics;


public final class HistoryItemClickAction<T> implements z2.t.b {
  public final HistoryCardPresenter presenter;

  @Override
  public void call(Object item) {
    HistoryCardPresenter historyCardPresenter = presenter;
    ActivityNavigator navigator = historyCardPresenter.navigator;
    // An unset navigator raises Kotlin's uninitialized-property exception rather than a
    // NullPointerException.
    if (navigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      throw null;
    }

    // Grouping is read again at click time, so it follows the stored preference even if that
    // changed after the card was built.
    boolean isGroupedByWeek = historyCardPresenter.isGroupedByWeek();
    Intrinsics.checkExpressionValueIsNotNull(item, "item");
    navigator.openHistory(isGroupedByWeek, ((KcalPeriodTotal) item).startDate, null);
  }

  public HistoryItemClickAction(HistoryCardPresenter presenter) {
    this.presenter = presenter;
  }
}
