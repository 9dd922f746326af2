/*
 * Passes scan requests to a data source and wraps a list of integer sources in a
 * SingleCountEmitter.
 */
package app.barcode.result.repository;

import androidx.annotation.NonNull;

import app.barcode.result.ResultDataSource;
import app.barcode.result.model.TimestampedResponse;
import app.upload.ScanRequest;
import app.feature.tracking.model.SingleCountEmitter;

import java.util.List;

import z2.j;

public class ResultRepository {

    /**
     * Public and not set here; it must be assigned before fetch, which otherwise throws
     * NullPointerException.
     */
    public ResultDataSource dataSource;

    public j<TimestampedResponse> fetch(ScanRequest scanRequest) {

        return dataSource.fetchResult(scanRequest);
    }

    @NonNull
    public j<Number> combine(final List<j<Integer>> sources) {

        return new j<>(new SingleCountEmitter(sources));
    }
}
