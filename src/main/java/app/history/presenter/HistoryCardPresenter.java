/*
 * Fills the history card with one view per period of kcal totals. refreshHistoryCard picks the
 * period range from the stored option, loads day-grouped totals and passes them through WeekFiller
 * or DayFiller. It then rebuilds the card's container, scaling every item view against the largest
 * total. Each view's click goes through HistoryItemClickAction, and every subscription is added to
 * the subscriptions field. The view, model and navigator fields must be set before refreshing or
 * clicking.
 */
package app.history.presenter;

import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemContainer;

import app.R;
import app.history.model.HistoryItemsHolder;
import app.history.model.period.KcalDataSource;
import app.history.model.period.KcalPeriodTotal;
import app.history.model.period.PeriodFiller;
import app.history.view.HistoryItemView;
import app.measure.Timestamp;
import app.navigation.ActivityNavigator;
import app.rx.ErrorLogger;
import platform.app.common.BaseApplication;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import rx.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.r;

public final class HistoryCardPresenter {
  public final z2.a0.b subscriptions = new z2.a0.b();

  public HistoryCard view;

  public HistoryItemsHolder historyItems;

  public PeriodFiller model;

  public ActivityNavigator navigator;

  public final boolean isGroupedByWeek() {
    BaseApplication.Preferences prefs = BaseApplication.prefs;
    int optionId = prefs.getInt("history_card_option", 0);
    PeriodFiller.PeriodOption option;
    // An unknown stored id falls back to the 7-day option
    try {
      // A stored id outside the enum throws ArrayIndexOutOfBoundsException, which the catch turns
      // into the default.
      option = PeriodFiller.PeriodOption.values()[optionId];
    } catch (Exception e) {
      option = PeriodFiller.PeriodOption.OPTION_7_DAYS;
    }
    return option == PeriodFiller.PeriodOption.OPTION_4_WEEKS;
  }

  /**
   * The range and filler come from the stored preference; the grouped argument only reaches each
   * HistoryItemView.
   */
  public final void refreshHistoryCard(final boolean grouped) {
    j<List<KcalPeriodTotal>> weekItems;
    if (isGroupedByWeek()) {
      // Start of the week three weeks back, so four weeks are shown
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.WEEK_OF_YEAR, -3);
      // On a Thursday with Monday-first weeks, this moves to the Thursday three weeks earlier,
      // then back to that week's Monday, keeping the current time of day.
      calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
      Timestamp firstDay = Timestamp.Companion.ofMillis(calendar.getTimeInMillis());
      // Week mode still asks for day grouping, so WeekFiller merges days by calendar week rather
      // than by the SQL week number.
      weekItems = model.dataSource.loadKcalTotals(firstDay, KcalDataSource.Grouping.GROUP_BY_DAY)
        .d(model.new WeekFiller(firstDay)).l(Schedulers.io()).e(z2.s.b.a.b());
      // Throws if the chain came back null.
      Intrinsics.checkExpressionValueIsNotNull(weekItems, "model.weekItems");
    } else {
      // Six days back plus today
      Calendar calendar = Calendar.getInstance();
      calendar.add(Calendar.DAY_OF_YEAR, -6);
      // On a Wednesday this is the previous Thursday, so DayFiller yields seven days ending today.
      Timestamp firstDay = Timestamp.Companion.ofMillis(calendar.getTimeInMillis());
      weekItems = model.dataSource.loadKcalTotals(firstDay, KcalDataSource.Grouping.GROUP_BY_DAY)
        .d(model.new DayFiller(firstDay)).l(Schedulers.io()).e(z2.s.b.a.b());
    }

    z2.t.b<List<KcalPeriodTotal>> itemsAction = new z2.t.b<List<KcalPeriodTotal>>() {
      public final void call(List<KcalPeriodTotal> items) {
        HistoryCardItemContainer container = (HistoryCardItemContainer) view.findCachedViewById(R.id.container);
        // Clearing first makes a refresh replace the old item views instead of appending to them.
        container.removeAllViews();
        container.setWeightSum(items.size());

        // The largest kcal across all items, or 0 when every entry is empty, is passed to each
        // view as its scale.
        int max = 0;
        Iterator<KcalPeriodTotal> it = items.iterator();

        while (it.hasNext()) {
          KcalPeriodTotal item = (KcalPeriodTotal) it.next();
          if (item.kcal > max) {
            max = item.kcal;
          }
        }

        it = items.iterator();

        while (it.hasNext()) {
          KcalPeriodTotal item = (KcalPeriodTotal) it.next();
          HistoryItemView itemView = new HistoryItemView(container.getContext(), item, max,
            grouped);
          // The lambda needs a final reference to this iteration's item.
          final KcalPeriodTotal clicked = item;
          itemView.setOnClickListener(v -> new HistoryItemClickAction(HistoryCardPresenter.this).call(clicked));
          container.addView(itemView);
        }

      }
    };

    r subscription = weekItems.l(Schedulers.newThread()).e(z2.s.b.a.b()).k(itemsAction,
      new ErrorLogger());
    // Keeping the subscription in the composite lets it be handled together with the card's other
    // subscriptions.
    this.subscriptions.a(subscription);
  }
}
