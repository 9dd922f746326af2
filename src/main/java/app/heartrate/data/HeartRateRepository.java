/*
 * Holds, as public fields, the stores, mappers, builders and user profile that the heart-rate
 * screen's reactive chains use, and supplies non-static inner Func1 classes that read those fields
 * when they run, so the fields must be assigned before any chain runs. loadActivityInfo wraps the
 * local loader's result in an Observable. ActivityInfoFallback substitutes today's planned
 * activity when no info was found, and ActivityConfigurer stamps an info with duration, calories
 * and sync origin. SessionBuilder saves a session alongside a calorie calculation, while
 * SessionFetcher and SessionListMapper turn sessions into heart-rate value lists through
 * sessionMapper.
 */
package app.heartrate.data;

import activity.db.ActivityStore;
import activity.heartrate.api.RestClient;
import activity.heartrate.db.ApiSessionSource;
import activity.heartrate.db.HeartRateSessionStore;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityPlanner;
import activity.planning.sync.ActivitySyncSource;

import androidx.annotation.Nullable;

import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateSessionMapper;
import app.activity.heartrate.HeartRateValue;
import app.activity.info.ActivityCalorieUseCase;
import app.activity.info.ActivityInfo;
import app.activity.info.ActivityInfoLoader;
import app.activity.info.CalorieCalculator;
import app.feature.tracking.model.SingleCountEmitter;
import app.format.Duration;
import app.heartrate.session.data.SessionDataBuilder;
import app.heartrate.session.request.SessionRequestBuilder;
import app.measure.Timestamp;
import user.profile.UserProfile;

import java.util.Arrays;
import java.util.List;

import rx.schedulers.Schedulers;

import z2.Observable;
import z2.s.b.AndroidSchedulers;
import z2.t.Func1;
import z2.u.e.ScalarSynchronousObservable;

public class HeartRateRepository {
    public ActivityInfoLoader localDataSource;
    public HeartRateSessionStore remoteDataSource;
    public HeartRateSessionMapper sessionMapper;
    public ApiSessionSource apiDataSource;
    public ActivityPlanner activityRepository;
    public ActivityStore syncManager;
    /**
     * Despite the field name, this is the ActivityCalorieUseCase that SessionBuilder asks for
     * calories.
     */
    public ActivityCalorieUseCase heartRateRepository;
    public CalorieCalculator activityInfoMapper;
    public RestClient restClient;
    public SessionRequestBuilder sessionRequestBuilder;
    public SessionDataBuilder queryBuilder;
    public UserProfile analyticsTracker;

    /**
     * Load the activity information for the given activity
     *
     * @param activityId The activity ID to load information for
     * @return An Observable with the activity information
     */
    @Nullable
    public Observable<ActivityInfo> loadActivityInfo(Long activityId) {
        return Observable.fromSingle(localDataSource.loadActivityInfo(activityId)).l(Schedulers.io()).e(AndroidSchedulers.mainThread());
    }

    /**
     * Mutates and returns the same info; the duration and source are fixed at construction, and
     * the calorie calculator is read from the outer repository.
     */
    public class ActivityConfigurer implements Func1<ActivityInfo, ActivityInfo> {
        public Duration sessionType;
        public ActivitySyncSource source;

        public ActivityConfigurer(Duration sessionType, ActivitySyncSource source) {
            this.sessionType = sessionType;
            this.source = source;
        }

        @Override
        public ActivityInfo call(ActivityInfo activityInfo) {
            activityInfo.setTimeline(sessionType);
            // Calories are computed only after the new timeline is set, so the calculator is given
            // the info with its updated duration.
            activityInfo.setState(activityInfoMapper.calculateCaloriesForInfo(activityInfo));
            Activity activity = activityInfo.activity;
            // Each field change is followed by markModified, and the activity is read again from
            // the info each time.
            activity.externalOrigin = source;
            activity.markModified();
            activity = activityInfo.activity;
            activity.externalActivityId = "heart_rate";
            activity.markModified();
            activity = activityInfo.activity;
            activity.done = true;
            activity.markModified();
            return activityInfo;
        }
    }

    /**
     * Yields the given info unchanged, or, when the previous step produced null, the activity
     * planned for activityId on today's date.
     */
    public class ActivityInfoFallback implements Func1<ActivityInfo, Observable> {
        public long activityId;

        public ActivityInfoFallback(long activityId) {
            this.activityId = activityId;
        }

        @Override
        public Observable call(ActivityInfo activityInfo) {
            Observable result;
            if (activityInfo == null) {
                long activityId = this.activityId;
                // Timestamp.Companion.now() fixes the day at the moment of the call;
                // ActivityInfoTagger then zeroes the loaded info's timeline.
                result = Observable.fromSingle(activityRepository.loadActivityForDay(activityId, Timestamp.Companion.now())
                        .map(ActivityInfoTagger.INSTANCE))
                        .e(AndroidSchedulers.mainThread());
            } else {
                // A non-null info is re-emitted as a single synchronous value with no further
                // loading.
                result = new ScalarSynchronousObservable<>(activityInfo);
            }
            return result;
        }
    }

    public class SessionBuilder implements Func1<Integer, Observable> {
        public ActivityInfo activityInfo;
        public List<HeartRateValue> dailyEntries;

        public SessionBuilder(ActivityInfo activityInfo, List<HeartRateValue> dailyEntries) {
            this.activityInfo = activityInfo;
            this.dailyEntries = dailyEntries;
        }

        @Override
        public Observable call(Integer state) {
            Observable[] observables = new Observable[2];
            List<HeartRateValue> entries = dailyEntries;
            Long activityId = activityInfo.getActivityId();
            Activity activity = activityInfo.activity;
            Long remoteId = activity.remoteId;
            // The session takes the info's activity id, the activity's remote id and the captured
            // entries, with null as its first argument and true as its last.
            HeartRateActivity session = new HeartRateActivity(null, activityId, remoteId, entries, true);
            observables[0] = apiDataSource.saveSession(session);
            observables[1] = Observable.fromSingle(heartRateRepository.calculateCalories(activityInfo));
            List list = Arrays.asList(observables);
            // Both observables go to SingleCountEmitter in order, the session save first and the
            // calorie calculation second.
            SingleCountEmitter emitter = new SingleCountEmitter<>(list);
            return new Observable<>(emitter);
        }
    }

    public class SessionListMapper implements Func1<List, List> {
        @Override
        public List call(List entries) {
            return sessionMapper.toHeartRates(entries);
        }
    }

    public class SessionFetcher implements Func1<HeartRateActivity, Observable> {
        /**
         * The saved session's id is not used; the result depends only on the session's own
         * heart-rate values.
         */
        public List mapSessionEntries(HeartRateActivity session, Integer sessionId) {
            return sessionMapper.toHeartRates(session.heartRateValues);
        }

        @Override
        public Observable call(HeartRateActivity session) {
            System.currentTimeMillis();
            // The session is saved through apiDataSource first, and the id that save produces is
            // then mapped to the session's converted values.
            return apiDataSource.saveSession(session)
                    .d((Func1<Integer, List>) sessionId -> mapSessionEntries(session, sessionId));
        }
    }
}
