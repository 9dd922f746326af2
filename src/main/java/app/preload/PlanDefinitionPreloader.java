/*
 * Preloads plan definitions from a bundled asset through PlanDefinitionLoader, an inner
 * OnSubscribe that uses the outer preloader's asset access and its two public mapper fields. On
 * subscribe it parses the asset and maps the JSON models with planDefinitionMapper. It then
 * inserts the result with planDefinitionDataMapper and hands completion to a ClubTimestampAction
 * built with the parsed timestamp.
 */
package app.preload;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionApiResponse;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

import app.plan.sync.Logger;
import app.plan.definition.PlanDefinitionWriter;
import i.a.b.a.b.visibility.PlanDefinition;
import app.rx.ErrorLogger;
import app.measure.Timestamp;
import app.preload2.AssetFile;
import app.preload2.AssetPreloader;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Fills the plan definition table from the bundled platform plan definitions asset.
 */
public final class PlanDefinitionPreloader extends AssetPreloader {
    public PlanDefinitionWriter planDefinitionDataMapper;
    public PlanDefinitionMapper planDefinitionMapper;

    /**
     * The class is not static, so it needs an enclosing preloader and sees that preloader's fields
     * as they are at subscribe time, not when the loader was created.
     */
    public final class PlanDefinitionLoader implements Single.OnSubscribe<Timestamp> {
        /**
         * Stays at 0 ms if the asset is missing or fails to parse.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0L);

        public PlanDefinitionLoader() {
        }

        @Override
        public final void call(SingleSubscriber<? super Timestamp> singleSubscriber) {
            // A null subscriber fails at once with the Kotlin null-parameter exception, and the
            // throw after it is never reached.
            if (singleSubscriber == null) {
                Intrinsics.checkNotNullParameter(null, "singleSubscriber");
                throw null;
            }
            // When the asset is absent or unreadable, an empty list is still inserted, so the
            // subscriber completes either way.
            List planDefinitions = EmptyList.INSTANCE;
            // A null stream skips parsing altogether.
            InputStream openAsset = PlanDefinitionPreloader.this.openAsset(AssetFile.PLATFORM_PLAN_DEFINITIONS);
            if (openAsset != null) {
                try {
                    // Only IOException is caught below. Any other exception from parsing leaves
                    // call before anything is mapped or inserted.
                    PlanDefinitionApiResponse planDefinitionApiResponse = (PlanDefinitionApiResponse) LoganSquare.parse(openAsset, PlanDefinitionApiResponse.class);
                    // The response timestamp is in seconds.
                    timestamp = Timestamp.Companion.fromSeconds(planDefinitionApiResponse.getTimestamp());
                    // Set only after the timestamp, so a successful parse changes both. The
                    // timestamp lives on the loader, so a loader subscribed again keeps the
                    // earlier value when the later asset is missing.
                    planDefinitions = planDefinitionApiResponse.planDefinitions;
                } catch (IOException e) {
                    // An IOException is only logged, and loading goes on with empty data.
                    Logger.logException(e);
                }
            }
            PlanDefinitionMapper planDefinitionMapper = PlanDefinitionPreloader.this.planDefinitionMapper;
            if (planDefinitionMapper != null) {
                // Mapping runs before the writer is checked, so a missing writer is detected only
                // after the mapper has run.
                List<PlanDefinition> fromJsonModels = planDefinitionMapper.fromJsonModels(planDefinitions);
                // Passes the PLAN_DEFINITION timestamp to the subscriber after the insert.
                ClubTimestampAction clubTimestampAction = new ClubTimestampAction(z2.p.of(singleSubscriber), "ElraLor preloader finished", ClubType.PLAN_DEFINITION, timestamp);
                PlanDefinitionWriter planDefinitionDataMapper = PlanDefinitionPreloader.this.planDefinitionDataMapper;
                if (planDefinitionDataMapper != null) {
                    // Insert errors go to ErrorLogger and are passed on to the subscriber.
                    planDefinitionDataMapper.insertPlanDefinitions(fromJsonModels).subscribe(clubTimestampAction, error -> {
                        new ErrorLogger().call(error);
                        singleSubscriber.onError(error);
                    });
                    // Returning here means the uninitialized-property throws below run only when a
                    // field is null.
                    return;
                }
                // Both mapper fields must be set before subscribing, or this throws.
                Intrinsics.throwUninitializedPropertyAccessException("elraLorDataMapper");
                throw null;
            }
            // Reached when planDefinitionMapper is null, before anything was mapped or inserted.
            Intrinsics.throwUninitializedPropertyAccessException("elraLorMapper");
            throw null;
        }
    }

    public PlanDefinitionPreloader(Context context) {
        super(context);
    }
}
