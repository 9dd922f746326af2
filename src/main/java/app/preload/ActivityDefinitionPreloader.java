/*
 * Preloads the activity definitions bundled as an app asset into the database through an Rx
 * Single. When subscribed, `ActivityDefinitionLoader` parses the `ACTIVITY_DEFINITIONS` asset with
 * LoganSquare and maps the JSON models to domain objects. It then inserts them through the data
 * mapper. `ClubTimestampAction` handles the insert's success, using the subscriber, a message, the
 * `ACTIVITY_DEFINITION` type and the parsed timestamp. Insert errors are logged and passed on to
 * the subscriber. Both mapper fields must be set before the loader runs.
 */
package app.preload;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;

import app.plan.sync.Logger;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.activitydefinition.ActivityDefinition;
import app.activitydefinition.ActivityDefinitionMapper;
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

public final class ActivityDefinitionPreloader extends AssetPreloader {
    /**
     * Must be assigned before the loader is subscribed; a null value ends in an
     * uninitialized-property exception.
     */
    public ActivityDefinitionDataMapper activityDefinitionDataMapper;
    public ActivityDefinitionMapper activityDefinitionMapper;

    public final class ActivityDefinitionLoader implements Single.OnSubscribe<Timestamp> {
        /**
         * Starts at epoch zero and stays there when the asset is missing or fails to parse. As an
         * instance field, a second run that fails keeps the earlier parsed value.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0L);

        public ActivityDefinitionLoader() {
        }

        @Override
        public final void call(SingleSubscriber<? super Timestamp> singleSubscriber) {
            if (singleSubscriber == null) {
                Intrinsics.checkNotNullParameter(null, "singleSubscriber");
                throw null;
            }
            // This default lets mapping and insertion still run, with no definitions, when the
            // asset cannot be read.
            List emptyList = EmptyList.INSTANCE;
            InputStream openAsset = ActivityDefinitionPreloader.this.openAsset(AssetFile.ACTIVITY_DEFINITIONS);
            // A null stream skips parsing, so the timestamp stays at its current value.
            if (openAsset != null) {
                try {
                    ActivityDefinitionApiResponse activityDefinitionApiResponse = (ActivityDefinitionApiResponse) LoganSquare.parse(openAsset, ActivityDefinitionApiResponse.class);
                    timestamp = Timestamp.Companion.fromSeconds(activityDefinitionApiResponse.getTimestamp());
                    emptyList = activityDefinitionApiResponse.activityDefinitions;
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
            ActivityDefinitionMapper activityDefinitionMapper = ActivityDefinitionPreloader.this.activityDefinitionMapper;
            if (activityDefinitionMapper != null) {
                List<ActivityDefinition> fromJsonModels = activityDefinitionMapper.fromJsonModels(emptyList);
                // The timestamp passed here is the one parsed above, or the field's earlier value
                // when parsing did not succeed.
                ClubTimestampAction clubTimestampAction = new ClubTimestampAction(z2.p.of(singleSubscriber), "ActivityDefinition preloader finished", ClubType.ACTIVITY_DEFINITION, timestamp);
                ActivityDefinitionDataMapper activityDefinitionDataMapper = ActivityDefinitionPreloader.this.activityDefinitionDataMapper;
                if (activityDefinitionDataMapper != null) {
                    // Insert errors go to ErrorLogger and are passed on to the subscriber.
                    activityDefinitionDataMapper.insertActivityDefinitions(fromJsonModels).subscribe(clubTimestampAction, error -> {
                        new ErrorLogger().call(error);
                        singleSubscriber.onError(error);
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionDataMapper");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionMapper");
            throw null;
        }
    }

    public ActivityDefinitionPreloader(Context context) {
        super(context);
    }
}
