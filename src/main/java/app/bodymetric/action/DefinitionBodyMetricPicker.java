/*
 * Calls back at once, on the caller's thread, with the very definition passed in, null included;
 * nothing is looked up or copied.
 */
package app.bodymetric.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Picks the definition it is given: the callback gets that definition.
 */
public class DefinitionBodyMetricPicker extends BodyMetricPicker {

    @Override
    public void pickBodyMetric(BodyMetricDefinition bodyMetricDefinition, Function1<? super BodyMetricDefinition, Unit> callback) {
        callback.invoke(bodyMetricDefinition);
    }
}
