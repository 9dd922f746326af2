/*
 * Drives the heart-rate view for one activity: it caches the loaded activity info, renders its
 * title, type and a duration-plus-kcal summary, loads heart-rate graph entries and derives their
 * minimum, maximum and average. The inner Func1 classes are steps for reactive chains;
 * ActivityInfoStorer writes activityInformation, which ActivityInfoRefresher later reads.
 * GraphEntriesLoader queries sessions for the activity, passes the result to
 * HeartRateSessionSource and turns any error into an empty list, and GraphEntriesConsumer feeds
 * graph entries into updateGraphStats.
 */
package app.heartrate.graph;

import activity.db.ActinstTable;
import activity.heartrate.db.HeartRateSessionStore;
import activity.heartrate.db.HeartRateSessionTable;
import activity.heartrate.db.SessionFirstSelector;

import app.activity.heartrate.HeartRateJsonParser;
import app.activity.heartrate.HeartRateSessionMapper;
import app.activity.info.ActivityInfo;
import app.common.dialog.text.DialogFactory;
import app.common.graph.entry.GraphEntry;
import app.common.presenter.BasePresenter;
import app.database.query.QueryBuilder;
import app.feature.tracking.event.AnalyticsTracker;
import app.format.DurationFormatter;
import app.heartrate.data.HeartRateRepository;
import app.heartrate.data.HeartRateSessionSource;
import app.heartrate.view.HeartRateView;
import app.resources.ResourceProvider;
import app.util.helpers.CommonHelpers;

import java.util.List;
import java.util.Locale;

import z2.Observable;
import z2.t.Func1;
import z2.u.a.h0;

public final class HeartRatePresenter extends BasePresenter {
    public HeartRateRepository model;
    public ResourceProvider resourceRetriever;
    public HeartRateSessionMapper sessionMapper;
    public DialogFactory dialogFactory;
    public HeartRateJsonParser jsonParser;
    public AnalyticsTracker analyticsTracker;
    public DurationFormatter durationFormatter;
    public HeartRateView view;
    public ActivityInfo activityInformation;
    public boolean paused;
    public final z2.a0.b subscriptions = new z2.a0.b();

    /**
     * Stats use rounded values: entries 72.4, 90.6 and 65.0 round to 72, 91 and 65, giving maximum
     * 91, minimum 65 and average round(228 / 3) = 76. On an empty list 0f/0 is NaN and
     * Math.round(NaN) is 0, so all three are 0.
     */
    public final void updateGraphStats(List<GraphEntry> averageHearRate) {
        int maximum = 0;
        int minimum = 0;
        float sum = 0.0F;
        for (GraphEntry entry : averageHearRate) {
            int value = Math.round(entry.value);
            if (value > maximum) {
                maximum = value;
            }
            // A minimum of 0 stands for no value seen yet, so the first entry always replaces it.
            if (minimum == 0 || value < minimum) {
                minimum = value;
            }
            sum += (float) value;
        }
        int average = Math.round(sum / averageHearRate.size());
        view.setMinimum(minimum);
        view.setMaximum(maximum);
        view.setAverage(average);
        view.setMinimumLabel(minimum);
        view.setGraphEntries(averageHearRate);
    }

    public final void togglePaused() {
        // The button shown depends on the state before the flip: while paused, the play button is
        // shown and the flag then becomes false.
        if (paused) {
            view.showPlayButton();
        } else {
            view.showPauseButton();
        }
        paused ^= true;
    }

    public final class ActivityInfoStorer implements Func1<ActivityInfo, ActivityInfo> {
        @Override
        public ActivityInfo call(ActivityInfo activityInfo) {
            // Caches the info on the presenter so that later steps, such as ActivityInfoRefresher,
            // can read it outside the chain.
            activityInformation = activityInfo;
            return activityInfo;
        }
    }

    public final class ActivityInfoRenderer implements Func1<ActivityInfo, ActivityInfo> {
        @Override
        public ActivityInfo call(ActivityInfo activityInfo) {
            String name = activityInfo.getName();
            view.setTitle(name);
            view.setSubtitle(activityInfo.activityDefinition.getType());
            // ActivityConfigurer stores its calorie result in this state.
            int kcals = activityInfo.getState();
            String kcalsText = resourceRetriever.formatStringWithAmount(
                    velrato.android.virtuagym.pro.sweatequityfit.R.string.activity_kcals, kcals);
            // mask 4: the third format argument keeps its default value
            String durationText = DurationFormatter.formatDurationDefault(durationFormatter, activityInfo.getTimeline(),
                    DurationFormatter.FormatStyle.NORMAL, null, 4);
            Locale locale = Locale.ENGLISH;
            // A fixed locale keeps formatting independent of the device setting; durationText D
            // and kcalsText K become "D K".
            String information = String.format(locale, "%s %s", durationText, kcalsText);
            view.setSummary(information);
            return activityInfo;
        }
    }

    public final class GraphEntriesLoader implements Func1<ActivityInfo, Observable> {
        @Override
        public Observable call(ActivityInfo activityInfo) {
            HeartRateRepository model = HeartRatePresenter.this.model;
            HeartRateSessionStore sessionStore = model.remoteDataSource;
            long activityId = activityInfo.getActivityId();
            // The clauses are added in SQL order, ending in a "?" placeholder for the activity id
            // that is passed to select.
            QueryBuilder builder = new QueryBuilder();
            builder.addList("FROM", new String[]{HeartRateSessionTable.TABLE});
            builder.addComparison("LEFT JOIN", ActinstTable.TABLE);
            builder.addComparison("ON", sessionStore.joinCondition());
            builder.addComparison("WHERE", ActinstTable.TABLE + "." + ActinstTable.ACTIVITY_ID);
            builder.addComparison("=", "?");
            QueryBuilder.SqlQuery query = builder.build();
            Observable session = sessionStore.select(query, activityId).d(SessionFirstSelector.INSTANCE);
            Observable graphEntries = session.b(new HeartRateSessionSource(model, activityInfo));
            // errors fall back to an empty list of graph entries
            h0 onErrorReturn = new h0<>(graphEntries.onSubscribe, EmptyListOnError.INSTANCE);
            return new Observable<>(onErrorReturn);
        }
    }
}
