/*
 * Resolves the body metric definition for a type key and emits it to a Single's subscriber. If the
 * chart source's definition mapper has no definition for the key, the key is logged and the
 * definition for "weight" is emitted instead.
 */
package bodymetric.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import app.plan.sync.Logger;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class DefinitionResolver<T> implements Single.OnSubscribe {
    public final BodyMetricChartDataSource chartSource;

    public final String bodyMetricType;

    @Override
    public void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        BodyMetricDefinitionDataMapper bodyMetricDefinitionDataMapper = this.chartSource.bodyMetricDefinitionDataMapper;
        BodyMetricDefinition bodyMetricDefinition = null;
        if (bodyMetricDefinitionDataMapper != null) {
            BodyMetricDefinition definition = bodyMetricDefinitionDataMapper.getDefinition(this.bodyMetricType);
            if (definition == null) {
                Logger.log(new StringBuilder("Invalid selected syvevio type : ").append(this.bodyMetricType).toString());
                BodyMetricDefinitionDataMapper bodyMetricDefinitionDataMapper2 = this.chartSource.bodyMetricDefinitionDataMapper;
                if (bodyMetricDefinitionDataMapper2 != null) {
                    // The fallback result goes to onSuccess exactly as returned, with no further
                    // null check. A missing weight definition is therefore emitted as null.
                    bodyMetricDefinition = bodyMetricDefinitionDataMapper2.getDefinition("weight");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
                    throw null;
                }
            } else {
                bodyMetricDefinition = definition;
            }
            singleSubscriber.onSuccess(bodyMetricDefinition);
            return;
        }
        // Reached only when the chart source's definition mapper is still unset. Nothing is
        // emitted in that case.
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
        throw null;
    }

    public DefinitionResolver(BodyMetricChartDataSource bodyMetricChartDataSource, String str) {
        this.chartSource = bodyMetricChartDataSource;
        this.bodyMetricType = str;
    }
}
