/*
 * Preloads body metric definitions from a bundled asset. LoadCallback parses the asset, converts
 * the results with definitionConverter and saves them with a BodyMetricSaver, subscribed with a
 * ClubTimestampAction and an ErrorLogger. definitionConverter must be assigned before call runs;
 * it has no null check, so a null one throws NullPointerException.
 */
package app.preload2;

import android.content.Context;

import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import app.data.bodymetric.operation.BodyMetricSaver;
import app.measure.Timestamp;
import app.model.bodymetric.BodyMetricDefinitionMapper;
import app.plan.sync.Logger;
import app.rx.ErrorLogger;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponse;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import z2.j;
import z2.p;

public class BodyMetricPreloader extends AssetPreloader {

    public BodyMetricDefinitionDataMapper bodyMetricRepository;

    public BodyMetricDefinitionMapper definitionConverter;

    public BodyMetricPreloader(final Context context) {
        super(context);
    }

    /**
     * Parses the bundled body metric definitions, saves them, then records the file's timestamp
     * for the body metric definition club type.
     */
    public class LoadCallback implements j.f {
        /**
         * Stays at zero when the asset is missing or fails to parse, so the saved club timestamp
         * is then zero.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0);

        @Override
        public void call(Object o) {
            // The argument must be a p, or this cast throws ClassCastException.
            p subscriber = (p)o;
            // An empty list is kept on failure, so saving still runs and the subscriber is still
            // notified.
            List bodyMetricDefs = Collections.emptyList();

            // openAsset belongs to the enclosing preloader, since LoadCallback is an inner class.
            InputStream is = openAsset(AssetFile.BODY_METRIC_DEFINITIONS);

            if (is != null) {
                try {
                    // Only IOException is caught. Other exceptions from parsing or getResults
                    // leave call before anything is saved.
                    BodyMetricDefinitionApiResponse response = LoganSquare.parse(is, BodyMetricDefinitionApiResponse.class);
                    // The response timestamp is read as seconds, not milliseconds.
                    timestamp = Timestamp.Companion.fromSeconds(response.getTimestamp());
                    bodyMetricDefs = response.getResults();
                } catch (IOException e) {
                    // Logged only. bodyMetricDefs stays empty, and timestamp keeps whatever value
                    // it held before this call.
                    Logger.logException(e);
                }
            }

            // Runs even for an empty list, so the saver is always built and subscribed.
            List<BodyMetricDefinition> bodyMetrics = definitionConverter.map(bodyMetricDefs);
            // timestamp is read here, after parsing, so the action carries the parsed value.
            ClubTimestampAction timestampAction = new ClubTimestampAction(subscriber, "SyveVio preloader finished", ClubType.SYVEVIO_DEFINITION, timestamp);
            ErrorLogger errorAction = new ErrorLogger();

            // On success the timestamp action stores the time and reports elapsed time to the
            // subscriber; errors only go to the error logger.
            new BodyMetricSaver(bodyMetrics).save()
                    .k(timestampAction, errorAction);
        }
    }
}
