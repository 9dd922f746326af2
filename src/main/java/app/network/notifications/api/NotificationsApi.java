/*
 * Groups the client, JSON parser and item mapper used by notification calls, and offers combine to
 * join many pending calls into one. The three public fields stay unset until assigned from
 * outside.
 */
package app.network.notifications.api;

import java.util.List;

import app.api.parse.JsonResultParser;
import app.barcode.result.ResultDataSource;
import app.fitness.common.core.rx.ZipSinglesAction;
import app.repository.notifications.NotificationsMapper;
import z2.j;

/**
 * The notification API: its client, the parser of its answers and the mapper to items.
 */
public class NotificationsApi {
    public ResultDataSource apiClient;
    public JsonResultParser responseParser;
    public NotificationsMapper mapper;

    /** Runs all calls together; emits how many there were. */
    public j<Number> combine(List<j<?>> calls) {
        return new j<>(new ZipSinglesAction<>(calls));
    }
}
