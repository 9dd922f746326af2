/*
 * Turns the sparse totals from KcalDataSource into a gap-free series running from a first day
 * through today. DayFiller yields one entry per day and WeekFiller one per week, and each adds
 * zero-kcal entries where the query returned nothing. Both are inner classes created through an
 * instance, and HistoryCardPresenter applies them to the loaded list. The chosen period option is
 * stored as an int preference that the presenter reads back.
 */
package app.history.model.period;

import platform.app.common.BaseApplication;
import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import z2.t.g;

public class PeriodFiller {
  /**
   * The ids equal the ordinals, which the presenter relies on when it looks up values()[id].
   */
  public enum PeriodOption {
    OPTION_7_DAYS(0),
    OPTION_4_WEEKS(1);

    public int mId;

    PeriodOption(int optionId) {
      mId = optionId;
    }

    public int getId() {
      return mId;
    }
  }

  public KcalDataSource dataSource;

  public class DayFiller implements g<List<KcalPeriodTotal>, List<KcalPeriodTotal>> {
    public Timestamp firstDay;

    public DayFiller(Timestamp firstDay) {
      this.firstDay = firstDay;
    }

    @Override
    public List<KcalPeriodTotal> call(List<KcalPeriodTotal> periodTotals) {
      ArrayList<KcalPeriodTotal> periodTotalItems = new ArrayList<>();
      Calendar dayCalendar = firstDay.toCalendar(firstDay);
      // The calendar keeps firstDay's time of day and steps one day at a time while not past the
      // end of today; starting six days back gives 7 entries.
      while (!Timestamp.Companion.ofMillis(dayCalendar.getTimeInMillis()).isAfter(Timestamp.Companion.now().endOfDay())) {
        Timestamp day = Timestamp.Companion.ofMillis(dayCalendar.getTimeInMillis());
        boolean found = false;
        // The first matching total for a day wins, so a repeated day in the input is dropped.
        for (KcalPeriodTotal periodTotal : periodTotals) {
          if (periodTotal.startDate.isSameDay(day)) {
            periodTotalItems.add(periodTotal);
            found = true;
            break;
          }
        }

        // Days without activity still get an empty entry
        if (!found) {
          periodTotalItems.add(new KcalPeriodTotal(day, 0, null));
        }

        dayCalendar.add(Calendar.DAY_OF_YEAR, 1);
      }
      return periodTotalItems;
    }
  }

  public class WeekFiller implements g<List<KcalPeriodTotal>, List<KcalPeriodTotal>> {
    public Timestamp firstDay;

    public WeekFiller(Timestamp firstDay) {
      this.firstDay = firstDay;
    }

    @Override
    public List<KcalPeriodTotal> call(List<KcalPeriodTotal> periodTotals) {
      ArrayList<KcalPeriodTotal> periodTotalItems = new ArrayList<>();
      Calendar weekCalendar = firstDay.toCalendar(firstDay);
      // Starting at the start of the week three weeks back, steps land in weeks -3, -2, -1 and the
      // current week, giving 4 entries before the fifth step passes today.
      while (!Timestamp.Companion.ofMillis(weekCalendar.getTimeInMillis()).isAfter(Timestamp.Companion.now().endOfDay())) {
        Timestamp week = Timestamp.Companion.ofMillis(weekCalendar.getTimeInMillis());

        // The first day found in a week becomes the week entry, later days add their kcal to it
        boolean found = false;
        // The input holds daily totals, so days of the same week merge: Monday 200 and Wednesday
        // 300 become one Monday-start entry of 500.
        for (KcalPeriodTotal item : periodTotals) {
          if (item.startDate.isSameWeek(week)) {
            if (!found) {
              // The input item itself is mutated and reused, and endDate is derived from the
              // already-normalized start.
              item.startDate = item.startDate.startOfWeek();
              item.endDate = item.startDate.endOfWeek();
              periodTotalItems.add(item);
              found = true;
            } else {
              // The last added entry is this week's, because found only turns true after adding it
              // in this iteration.
              KcalPeriodTotal addItem = periodTotalItems.get(periodTotalItems.size() - 1);
              addItem.kcal += item.kcal;
              periodTotalItems.set(periodTotalItems.size() - 1, addItem);
            }
          }
        }

        if (!found) {
          // A week without data gets a zero entry with full week bounds.
          periodTotalItems.add(new KcalPeriodTotal(week.startOfWeek(), 0, week.endOfWeek()));
        }

        weekCalendar.add(Calendar.WEEK_OF_YEAR, 1);
      }
      return periodTotalItems;
    }
  }

  /**
   * Stored under "history_card_option", the key HistoryCardPresenter.isGroupedByWeek reads.
   */
  public void savePeriodOption(PeriodFiller.PeriodOption option) {
    CommonHelpers.putIntPreference(BaseApplication.prefs.preferences,
      "history_card_option", option.getId());
  }
}
