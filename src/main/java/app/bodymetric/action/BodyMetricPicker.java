/*
 * Subclasses implement pickBodyMetric, which takes a body metric definition and a callback that
 * accepts a definition and returns Unit.
 */
package app.bodymetric.action;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Used to find bodyMetric
 */
public abstract class BodyMetricPicker {
    public abstract void pickBodyMetric(BodyMetricDefinition bodyMetricDefinition, Function1<? super BodyMetricDefinition, Unit> callback);
}
