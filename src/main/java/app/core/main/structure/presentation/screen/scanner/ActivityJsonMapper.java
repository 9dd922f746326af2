/*
 * Turns one ActivityDefinition, paired with the QR activity model captured at construction, into a
 * planned Activity. It starts from defaults (zero duration, speed and distance, no instructions,
 * REPS unit) and overrides each with what the model carries: duration seconds, calories, a
 * distance with derived speed, and sets of reps and weights. The activity gets the order taken
 * from the shared counter when the mapper was made, a fresh UUID and current timestamps. The
 * importer's planner then fills calories and duration when the model left them at zero.
 */
package app.core.main.structure.presentation.screen.scanner;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import app.activitydefinition.ActivityDefinition;
import app.activity.info.ActivityInfo;
import app.activity.info.CalorieCalculator;
import app.activity.instruction.DurationUnit;
import app.activity.instruction.Instruction;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityPlanner;
import activity.planning.sync.DurationCalculator;
import user.profile.UserProfile;
import app.format.DistanceConverter;
import app.format.Duration;
import app.measure.Distance;
import app.measure.DistanceUnit;
import app.measure.Speed;
import app.measure.SpeedUnit;
import app.measure.Timestamp;
import app.measure.Weight;
import app.measure.WeightUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActivityJsonMapper<T, R> implements z2.t.g<T, R> {
    public final QrCodeContentActivityJsonModel model;
    public final ActivityListFactory activityListBuilder;
    /**
     * Only read in the constructor; later increments by ActivityListFactory do not change order.
     */
    public final Ref.IntRef index;
    public final int order;

    @Override
    public Object call(Object value) {
        // A null definition skips all mapping, and call returns null.
        ActivityDefinition definition = (ActivityDefinition) value;
        Activity result = null;
        if (definition != null) {
            QrContentImporter importer = activityListBuilder.importer;
            QrCodeContentActivityJsonModel model = this.model;
            // The order the counter had when this mapper was made, so each activity keeps its place.
            int order = this.order;
            if (importer == null) {
                // With no importer on the factory, throw null raises a NullPointerException.
                throw null;
            }
            TimeUnit secondsUnit = TimeUnit.SECONDS;
            // Duration stays at zero seconds unless the model has durationSeconds, and a zero
            // duration later triggers the duration calculation.
            Duration duration = new Duration(0L, secondsUnit);
            // Importer fields such as velocityUnit must be set beforehand; an unset one ends in
            // Kotlin's UninitializedPropertyAccessException.
            SpeedUnit velocityUnit = importer.velocityUnit;
            if (velocityUnit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
                throw null;
            }
            Speed speed = new Speed(0.0F, velocityUnit);
            UserProfile userDetails = importer.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            DistanceUnit userDistanceUnit = userDetails.getDistanceUnit();
            // This fallback distance in the user's own unit is kept only when the model has no
            // distance.
            Distance distance = new Distance(0.0F, userDistanceUnit);
            ArrayList instructions = new ArrayList<>();
            // REPS is the unit for both the instructions and the activity itself unless a
            // time-based model switches it.
            DurationUnit durationUnit = DurationUnit.REPS;
            Long durationSeconds = model.durationSeconds;
            if (durationSeconds != null) {
                long seconds = durationSeconds;
                TimeUnit unit = TimeUnit.SECONDS;
                duration = new Duration(seconds, unit);
            }
            Integer calories = model.calories;
            int calorieAmount;
            if (calories != null) {
                calorieAmount = calories;
            } else {
                // A missing calorie count becomes 0, which later sends the activity to the
                // planner's calorie calculator.
                calorieAmount = 0;
            }
            if (model.distance != null) {
                DistanceUnit distanceUnit = DistanceUnit.KM;
                String distanceUnitName = model.distanceUnit;
                // Only the exact string "mi" means miles; null, "km" or any other name is read as
                // kilometres.
                if (distanceUnitName != null && Intrinsics.areEqual(distanceUnitName, "mi")) {
                    distanceUnit = DistanceUnit.MILES;
                }
                Float distanceValue = model.distance;
                if (distanceValue == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                float distanceInUnit = distanceValue;
                DistanceConverter distanceConverter = importer.distanceConverter;
                if (distanceConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("distanceConverter");
                    throw null;
                }
                // When the unit differs from the settings unit the number is converted, and the
                // Distance takes the converted unit label.
                if (!distanceUnit.equals(distanceConverter.settings.getDistanceUnit())) {
                    // For example, 5 with "km" while settings use miles becomes kmToMiles(5)
                    // labelled MILES; when the units already match, the number is kept as given.
                    if (distanceUnit.equals(DistanceUnit.KM)) {
                        distanceInUnit = distanceConverter.kmToMiles(distanceInUnit);
                        distanceUnit = DistanceUnit.MILES;
                    } else if (distanceUnit.equals(DistanceUnit.MILES)) {
                        distanceInUnit = distanceConverter.milesToKm(distanceInUnit);
                        distanceUnit = DistanceUnit.KM;
                    }
                }
                distance = new Distance(distanceInUnit, distanceUnit);
                // Speed is distance per hour, e.g. 5 km over 1800 s gives 10. With no duration the
                // speed stays 0.
                float durationHours = duration.getTotalSeconds() / 3600.0F;
                // Speed uses the value after conversion, so it is per hour in the distance's final
                // unit, and it takes the importer's velocityUnit as its unit.
                float speedValue = durationHours > 0.0F ? distance.value / durationHours : 0.0F;
                SpeedUnit speedUnit = importer.velocityUnit;
                if (speedUnit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
                    throw null;
                }
                speed = new Speed(speedValue, speedUnit);
            }

            if (model.reps != null) {
                WeightUnit weightUnit = WeightUnit.KG;
                // Reps replace the empty list; a model without reps gives an activity with no
                // instructions.
                instructions = new ArrayList<>();
                Integer timeBased = model.timeBased;
                // Any timeBased of 1 or more makes every set count seconds instead of repetitions,
                // and the activity's duration unit follows.
                if (timeBased != null && timeBased.intValue() >= 1) {
                    durationUnit = DurationUnit.SECONDS;
                }

                String weightUnitName = model.weightUnit;
                // Only "lbs" selects pounds; null or any other name keeps kilograms.
                if (weightUnitName != null && Intrinsics.areEqual(weightUnitName, "lbs")) {
                    weightUnit = WeightUnit.LBS;
                }

                Iterable reps = model.reps;
                if (reps == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                int i = 0;
                // Sets pair with weights by position. For example, reps [10, 8, 6] with weights
                // [20, 25] give weights 20, 25 and 0; extra weights are ignored.
                for (Number rep : (Iterable<Number>) reps) {
                    int repCount = rep.intValue();
                    Weight weight = new Weight(0.0F, weightUnit);
                    List<Integer> weights = model.weights;
                    if (weights != null && i < weights.size()) {
                        List<Integer> weightValues = model.weights;
                        if (weightValues == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // Model weights are whole numbers and are widened to float here.
                        float weightValue = ((Number) weightValues.get(i)).intValue();
                        weight = new Weight(weightValue, weightUnit);
                    }

                    UserProfile profile = importer.userDetails;
                    if (profile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }

                    // Each set's weight goes through the user's convertToPreferredWeight before it
                    // is stored.
                    Weight preferredWeight = profile.convertToPreferredWeight(weight);
                    instructions.add(new Instruction(repCount, preferredWeight, durationUnit, 30));
                    i++;
                }
            }

            ActivityPlanner activityFactory = importer.activityFactory;
            if (activityFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityFactory");
                throw null;
            }
            Long activityDefinitionId = model.activityDefinitionId;
            // ActivityListFactory builds this mapper only for models with a definition id, so
            // calls from there skip this branch.
            if (activityDefinitionId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Integer activityOrder = order;
            long definitionId = activityDefinitionId;
            UserProfile factoryUserDetails = activityFactory.userDetails;
            if (factoryUserDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            // The owner is the active user of the planner's profile, not of the importer's.
            Integer userId = factoryUserDetails.getActiveUserId();
            Integer thirty = 30;
            Integer zero = 0;
            if (activityOrder == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            int orderValue = activityOrder;
            Timestamp planned = Timestamp.Companion.now();
            Timestamp modified = Timestamp.Companion.now();
            List instructionList = y1.r.k.Y(instructions);
            if (durationUnit == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Each call draws a new random UUID, so every imported activity gets its own identity,
            // even when the same content is mapped twice.
            String uuid = UUID.randomUUID().toString();
            Activity activity = new Activity(null, null, definitionId, userId, thirty, zero, duration, true,
                    calorieAmount, speed, distance, null, null, null, null, null, orderValue, planned, modified,
                    instructionList, durationUnit, null, null, null, null, false, uuid, true, false);
            ActivityInfo info = new ActivityInfo(activity, definition);
            // Calories of 0, whether missing or given as 0, are recalculated from the activity and
            // its definition.
            if (calorieAmount == 0) {
                CalorieCalculator calorieCalculator = activityFactory.activityCalorieCalculator;
                if (calorieCalculator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityCalorieCalculator");
                    throw null;
                }

                info.setState(calorieCalculator.calculateCalories(info));
            }

            // With no duration from the model, the planner's calculator supplies a timeline based
            // on the definition's type.
            if (duration.getTotalSeconds() == 0) {
                DurationCalculator durationCalculator = activityFactory.activityDurationCalculator;
                if (durationCalculator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDurationCalculator");
                    throw null;
                }

                info.setTimeline(durationCalculator.calculateActivityDuration(activity, definition.getType(), false));
            }

            // The result is read back from info after the optional recalculations above.
            result = info.activity;
            if (result == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        return result;
    }

    public ActivityJsonMapper(QrCodeContentActivityJsonModel model, ActivityListFactory activityListBuilder, Ref.IntRef index) {
        this.model = model;
        this.activityListBuilder = activityListBuilder;
        this.index = index;
        // The order is fixed here from index.element, and ActivityListFactory advances the counter
        // only after this constructor returns.
        this.order = index.element;
    }
}
