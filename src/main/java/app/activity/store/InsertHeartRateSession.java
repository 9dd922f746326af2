/*
 * Writes one heart rate session row per HeartRateActivity item. Each row stores the local and
 * remote ids, the dirty flag and the heart rate values, which are serialized to a single string by
 * a JSON parser.
 */
package app.activity.store;

import android.content.ContentValues;

import activity.heartrate.db.HeartRateSessionTable;
import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateJsonParser;
import app.activity.heartrate.HeartRateSessionMapper;
import app.android.base.common.data.db.operation.ListWriteOperation;

import java.util.List;

public final class InsertHeartRateSession extends ListWriteOperation {

    public HeartRateSessionMapper activityHeartRateSessionMapper;

    public InsertHeartRateSession(List list) {
        super(list);
        // The mapper is built here rather than injected, and its parser must be set, because
        // execute reaches the serializer through this mapper.
        HeartRateSessionMapper mapper = new HeartRateSessionMapper();
        mapper.heartRateJsonParser = new HeartRateJsonParser();
        activityHeartRateSessionMapper = mapper;
    }

    @Override
    public int execute(Object value) {
        HeartRateActivity session = (HeartRateActivity) value;
        ContentValues values = new ContentValues();
        // Serializing packs all the values into the one HEART_RATE_VALUES column.
        String heartRates = activityHeartRateSessionMapper.heartRateJsonParser.serialize(session.heartRateValues);
        values.put(HeartRateSessionTable.LOCAL_ID, session.localId);
        values.put(HeartRateSessionTable.REMOTE_ID, session.remoteId);
        values.put(HeartRateSessionTable.HEART_RATE_VALUES, heartRates);
        values.put(HeartRateSessionTable.DIRTY, Boolean.valueOf(session.dirty));
        long rowId = database.insert(HeartRateSessionTable.TABLE, null, values);
        // Insert gives -1 on failure, so any positive row id counts as one inserted row and the
        // result is always 1 or 0.
        return rowId > 0 ? 1 : 0;
    }
}
