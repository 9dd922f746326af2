package syvevio.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.plan.sync.Logger;
import i.a.d.d.b.h.syvevio.SyveVioDefinitionDataMapper;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Emits the definition for syveVioType, falling back to the "weight" definition when the type
 * is unknown so the chart still has something to show.
 */
public final class DefinitionResolver<T> implements Single.OnSubscribe {
    public final SyveVioChartDataSource chartSource;

    public final String syveVioType;

    @Override
    public void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        SyveVioDefinitionDataMapper syveVioDefinitionDataMapper = this.chartSource.syveVioDefinitionDataMapper;
        SyveVioDefinition syveVioDefinition = null;
        // The data mapper must be set before subscription, or the subscriber gets an exception
        // instead of a value.
        if (syveVioDefinitionDataMapper != null) {
            SyveVioDefinition definition = syveVioDefinitionDataMapper.getDefinition(this.syveVioType);
            if (definition == null) {
                // Unknown types are logged, not raised, and replaced by the fallback.
                Logger.log(new StringBuilder("Invalid selected syvevio type : ").append(this.syveVioType).toString());
                SyveVioDefinitionDataMapper syveVioDefinitionDataMapper2 = this.chartSource.syveVioDefinitionDataMapper;
                if (syveVioDefinitionDataMapper2 != null) {
                    syveVioDefinition = syveVioDefinitionDataMapper2.getDefinition("weight");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
                    throw null;
                }
            } else {
                syveVioDefinition = definition;
            }
            // May emit null if even the fallback type has no definition.
            singleSubscriber.onSuccess(syveVioDefinition);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
        throw null;
    }

    public DefinitionResolver(SyveVioChartDataSource syveVioChartDataSource, String str) {
        this.chartSource = syveVioChartDataSource;
        this.syveVioType = str;
    }
}
