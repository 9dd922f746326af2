/*
 * Maps one list of Fit data points to a BodyData. For each of two data types it keeps the newest
 * point and converts that point's value through the interactor's settings and converters. Those
 * interactor fields are read during call, so they must be set before it runs; each converter is
 * read only on its non-metric path.
 */
package fit.interactor;

import com.google.android.gms.fitness.data.DataType;

import java.util.List;

import app.measure.LengthUnit;
import app.measure.Measure;
import app.measure.Weight;
import app.measure.WeightUnit;

/**
 * Turns Fit's data points into the latest height and weight, in the user's units: centimetres or
 * inches, kilograms or pounds. No point of a type leaves that value missing.
 */
public final class BodyDataMapper<T, R> implements z2.t.g<T, R> {
    public final GoogleFitBodyInteractor interactor;

    public BodyDataMapper(GoogleFitBodyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R call(T points) {
        // The unchecked casts assume the input is a List of DataPoint; any other input fails with
        // a ClassCastException.
        GoogleFitClient.DataPoint height = latest((List<GoogleFitClient.DataPoint>) points, DataType.u);
        GoogleFitClient.DataPoint weight = latest((List<GoogleFitClient.DataPoint>) points, DataType.t);
        return (R) new GoogleFitBodyInteractor.BodyData(height == null ? null : toHeight(height.getValue()),
                weight == null ? null : toWeight(weight.getValue()));
    }

    private Measure toHeight(float metres) {
        // A point of 1.75 becomes 175 cm and is rounded to whole units. On the inch path the
        // unrounded cm value is converted first, and only the result is rounded.
        float cm = metres * 100f;
        if (interactor.settings.isMetric()) {
            return new Measure(Math.round(cm), LengthUnit.CM);
        }
        return new Measure(Math.round(interactor.lengthConverter.cmToInches(cm)), LengthUnit.INCH);
    }

    private Weight toWeight(float kg) {
        if (interactor.settings.getUsesKilograms()) {
            return new Weight(kg, WeightUnit.KG);
        }
        return new Weight(interactor.unitConverter.kgToLbs(kg), WeightUnit.LBS);
    }

    private static GoogleFitClient.DataPoint latest(List<GoogleFitClient.DataPoint> points, DataType type) {
        GoogleFitClient.DataPoint latest = null;
        for (GoogleFitClient.DataPoint point : points) {
            // Strict greater-than keeps the first of several points with equal times; an empty
            // list, or one with no point of the type, returns null.
            if (point.getType() == type && (latest == null || point.getTimeMillis() > latest.getTimeMillis())) {
                latest = point;
            }
        }
        return latest;
    }
}
