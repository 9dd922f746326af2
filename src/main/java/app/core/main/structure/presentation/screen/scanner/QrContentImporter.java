/*
 * Imports one parsed QR code payload by storing its activities and body metrics, then combines the
 * two insert counts and the first body metric type seen into an ImportResult. Activities are
 * processed only when the list is non-empty. In that case the active user's next order is fetched,
 * passed through FunctionAdapter to ActivityListFactory, and the mapped list goes to
 * ActivityListMapper for insertion. Body metrics are converted between unit systems where needed,
 * tracked as analytics events and inserted as one batch. The injected fields must be set before
 * importContent runs, because ActivityListFactory and ActivityJsonMapper read them too.
 */
package app.core.main.structure.presentation.screen.scanner;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentBodyMetricJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel;

import app.db.activitydef.ActivityDefinitionRepository;
import activity.db.ActivityStore;
import activity.db.ActivityQueries;
import activity.planning.sync.ActivityPlanner;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricInteractor;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import app.format.DistanceConverter;
import app.database.bodymetrics.BodyMetricRepository;
import app.rx.ViewUtils;
import app.feature.tracking.event.ActionEvent;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.EventParameter;
import app.feature.tracking.event.EventParams;
import app.measure.SpeedUnit;
import app.measure.Timestamp;
import app.core.main.structure.presentation.screen.scanner.result.ImportResult;
import app.util.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

public final class QrContentImporter {
    public ActivityQueries activityRepository;
    public UserProfile userDetails;
    public BodyMetricInteractor bodyMetricFactory;
    public ActivityStore activityDataMapper;
    public BodyMetricRepository bodyMetricDataMapper;
    public ActivityDefinitionRepository activityDefinitionRepository;
    public ActivityPlanner activityFactory;
    public BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter;
    public DistanceConverter distanceConverter;
    public AnalyticsTracker analyticsInteractor;
    public SpeedUnit velocityUnit;
    /**
     * Keeps the first non-null metric type this instance ever sees; later calls do not overwrite
     * it.
     */
    public String bodyMetricType;

    public final j<ImportResult> importContent(QrContentJsonModel jsonModel) {
        List<QrCodeContentActivityJsonModel> activityJsonModels = jsonModel.activities;
        j activityAmount;
        // A null or empty activity list skips the repository and counts 0 inserted activities.
        if (activityJsonModels == null || activityJsonModels.isEmpty()) {
            activityAmount = CommonHelpers.newCheckedValue(0, "Single.just(0)");
        } else {
            UserProfile userDetails = this.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            long userId = userDetails.getActiveUserId();
            ActivityQueries activityRepository = this.activityRepository;
            if (activityRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                throw null;
            }
            // This order seeds the counter that ActivityListFactory hands out to each activity
            // model.
            j nextOrder = activityRepository.getNextOrderForDay(userId, Timestamp.Companion.now());
            ActivityListFactory activityListFactory = new ActivityListFactory(this, activityJsonModels);
            j insertedActivities = nextOrder.b(new FunctionAdapter(activityListFactory)).b(new ActivityListMapper<>(this));
            Intrinsics.checkExpressionValueIsNotNull(insertedActivities, "activityRepository.findN\u2026yDataMapper.insert(it) })");
            activityAmount = ViewUtils.prepare(insertedActivities);
        }

        // A null body metric list becomes an empty list, which is still passed to insert.
        Iterable bodyMetricJsonModels = jsonModel.bodyMetrics;
        ArrayList<BodyMetric> bodyMetrics;
        if (bodyMetricJsonModels != null) {
            bodyMetrics = new ArrayList<>();
            for (QrCodeContentBodyMetricJsonModel bodyMetricJsonModel : (Iterable<QrCodeContentBodyMetricJsonModel>) bodyMetricJsonModels) {
                String firstType = bodyMetricJsonModel.type;
                BodyMetric bodyMetric;
                // Entries with a null type are dropped, so they are never converted, tracked or
                // counted.
                if (firstType != null) {
                    if (this.bodyMetricType == null) {
                        this.bodyMetricType = firstType;
                    }

                    Intrinsics.checkExpressionValueIsNotNull(bodyMetricJsonModel, "syveVioJsonModel");
                    String type = bodyMetricJsonModel.type;
                    float value = bodyMetricJsonModel.value;
                    String unit = bodyMetricJsonModel.unit;
                    // With a null unit, the value is stored as given.
                    if (unit != null) {
                        BodyMetricUnitSystemConverter converter = this.bodyMetricUnitSystemConverter;
                        if (converter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                            throw null;
                        }

                        // Only convert values whose unit does not match the user's unit system
                        if (!unit.equals(converter.userDetails.getWeightUnit().getInitial()) && !unit.equals(converter.userDetails.getDistanceUnit().getInitial())
                                && (!unit.equals("cm") || !converter.userDetails.isMetric()) && (!unit.equals("inch") || converter.userDetails.isMetric())) {
                            // For example, a metric user's "inch" value passes the check unless
                            // "inch" equals a unit initial, and 10 becomes 25.4. A non-metric
                            // user's "cm" value of 254 becomes 100. Math.abs drops the sign of cm
                            // and inch values.
                            if (unit.equals("lbs")) {
                                value = converter.weightConverter.lbsToKg(value);
                            } else if (unit.equals("kg")) {
                                value = converter.weightConverter.kgToLbs(value);
                            } else if (unit.equals("cm")) {
                                if (converter.distanceConverter == null) {
                                    throw null;
                                }
                                value = Math.abs(value) * 1.0F / 2.54F;
                            } else if (unit.equals("inch")) {
                                if (converter.distanceConverter == null) {
                                    throw null;
                                }
                                value = Math.abs(value) * 2.54F;
                            } else if (unit.equals("km")) {
                                value = converter.distanceConverter.kmToMiles(value);
                            } else if (unit.equals("mls")) {
                                value = converter.distanceConverter.milesToKm(value);
                            }
                        }
                    }

                    BodyMetricInteractor bodyMetricFactory = this.bodyMetricFactory;
                    if (bodyMetricFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syveVioFactory");
                        throw null;
                    }

                    bodyMetric = bodyMetricFactory.create(type, value, Timestamp.Companion.now(), true);
                    Intrinsics.checkExpressionValueIsNotNull(bodyMetric, "syveVioFactory.create\u2026, value, Timestamp.now())");
                } else {
                    bodyMetric = null;
                }

                if (bodyMetric != null) {
                    bodyMetrics.add(bodyMetric);
                }
            }
        } else {
            bodyMetrics = new ArrayList<>();
        }

        // One event per kept metric is sent before the insert is set up. With no metrics, an unset
        // tracker goes unnoticed.
        for (BodyMetric bodyMetric : bodyMetrics) {
            EventParams params = new EventParams();
            EventParameter contentName = EventParameter.CONTENT_NAME;
            String bodyMetricTypeName = bodyMetric.type;
            Intrinsics.checkExpressionValueIsNotNull(bodyMetricTypeName, "syveVio.type");
            params.addParam(contentName, bodyMetricTypeName);
            params.addParam(EventParameter.SOURCE, "qr_scanner");
            AnalyticsTracker analyticsInteractor = this.analyticsInteractor;
            if (analyticsInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }

            analyticsInteractor.trackActionWithParams(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, params);
        }

        BodyMetricRepository bodyMetricDataMapper = this.bodyMetricDataMapper;
        if (bodyMetricDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioDataMapper");
            throw null;
        }
        // insert receives the whole list at once, whether it is empty or not.
        j insertedBodyMetrics = bodyMetricDataMapper.insert(bodyMetrics);
        Intrinsics.checkExpressionValueIsNotNull(insertedBodyMetrics, "syveVioDataMapper.insert(bodymetrics)");
        // The combiner reads bodyMetricType when it runs, so the type may come from an earlier
        // call on this instance.
        j result = j.p(activityAmount, insertedBodyMetrics, new z2.t.h() {
            @Override
            public Object a(Object first, Object second) {
                Integer amountInsertedActivities = (Integer) first;
                Integer amountInsertedBodyMetrics = (Integer) second;
                Intrinsics.checkExpressionValueIsNotNull(amountInsertedActivities, "amountInsertedActivities");
                int insertedActivityCount = amountInsertedActivities;
                Intrinsics.checkExpressionValueIsNotNull(amountInsertedBodyMetrics, "amountInstertedBodyMetrics");
                int insertedBodyMetricCount = amountInsertedBodyMetrics;
                String firstBodyMetricType = QrContentImporter.this.bodyMetricType;
                return new ImportResult(insertedActivityCount, insertedBodyMetricCount, firstBodyMetricType);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.zip(insertActivit\u2026nedSyveVio)\n        })");
        return result;
    }
}
