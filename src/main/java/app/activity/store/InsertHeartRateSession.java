package app.activity.store;

import android.content.ContentValues;

import app.android.activity.domain.db.heartrate.HeartRateSessionTable;
import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateJsonParser;
import app.activity.heartrate.HeartRateSessionMapper;
import app.android.activity.injection.component.AppComponent;
import app.android.base.common.data.db.operation.ListWriteOperation;
import app.android.base.common.feature.application.UserComponent;

import java.util.List;

public final class InsertHeartRateSession extends ListWriteOperation {

    public HeartRateSessionMapper activityHeartRateSessionMapper;

    public InsertHeartRateSession(List list) {
        super(list);
        // The built component is discarded; only the builder call and user component creation run
        // here.
        AppComponent.Builder builder = AppComponent.builder();
        builder.userComponent = UserComponent.create();
        builder.build();
        // The mapper is wired by hand, so its parser is set before any execute call uses it.
        HeartRateSessionMapper mapper = new HeartRateSessionMapper();
        mapper.heartRateJsonParser = new HeartRateJsonParser();
        activityHeartRateSessionMapper = mapper;
    }

    @Override
    public int execute(Object value) {
        HeartRateActivity session = (HeartRateActivity) value;
        ContentValues values = new ContentValues();
        // Heart rates are stored as one JSON string column, not as separate rows.
        String heartRates = activityHeartRateSessionMapper.heartRateJsonParser.toJson(session.heartRates);
        values.put(HeartRateSessionTable.ACTIVITY_LOCAL_ID, session.activityLocalId);
        values.put(HeartRateSessionTable.ACTIVITY_REMOTE_ID, session.activityRemoteId);
        values.put(HeartRateSessionTable.HEART_RATES, heartRates);
        // The dirty flag is stored as a boolean, which ContentValues writes as 1 or 0.
        values.put(HeartRateSessionTable.DIRTY, Boolean.valueOf(session.dirty));
        long rowId = database.insert(HeartRateSessionTable.TABLE, null, values);
        // SQLite insert returns -1 on failure, so only a positive row id counts as one written
        // row.
        return rowId > 0 ? 1 : 0;
    }
}
