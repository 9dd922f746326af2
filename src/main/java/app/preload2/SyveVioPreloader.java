package app.preload2;

import android.content.Context;

import i.a.d.d.b.h.syvevio.SyveVioDefinitionDataMapper;
import app.data.syvevio.operation.SyveVioSaver;
import app.measure.Timestamp;
import app.model.bodymetric.BodyMetricDefinitionMapper;
import app.plan.sync.Logger;
import app.rx.ErrorLogger;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.bodymetricdefinition.response.SyveVioDefinitionApiResponse;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import z2.j;
import z2.p;

public class SyveVioPreloader extends AssetPreloader {

    public SyveVioDefinitionDataMapper syveVioRepository;

    public BodyMetricDefinitionMapper definitionConverter;

    public SyveVioPreloader(final Context context) {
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
            p subscriber = (p)o;
            // An empty list is kept on failure, so saving still runs and the subscriber is still
            // notified.
            List syveVioDefs = Collections.emptyList();

            InputStream is = openAsset(AssetFile.SYVEVIO_DEFINITIONS);

            if (is != null) {
                try {
                    SyveVioDefinitionApiResponse response = LoganSquare.parse(is, SyveVioDefinitionApiResponse.class);
                    // The response timestamp is read as seconds, not milliseconds.
                    timestamp = Timestamp.Companion.fromSeconds(response.getTimestamp());
                    syveVioDefs = response.getResults();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }

            List<SyveVioDefinition> bodyMetrics = definitionConverter.map(syveVioDefs);
            ClubTimestampAction timestampAction = new ClubTimestampAction(subscriber, "SyveVio preloader finished", ClubType.SYVEVIO_DEFINITION, timestamp);
            ErrorLogger errorAction = new ErrorLogger();

            // On success the timestamp action stores the time and reports elapsed time to the
            // subscriber; errors only go to the error logger.
            new SyveVioSaver(bodyMetrics).save()
                    .k(timestampAction, errorAction);
        }
    }
}
