package app.android.activity.core.model.briberio;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.feature.tracking.model.AbstractMapper;
import app.measure.Timestamp;
import velrato.android.activity_core.domain.api.briberio.jsonmodel.BribeRioJsonModel;

/**
 * Maps plan instances from API models and from plan_instance rows.
 */
public class BribeRioMapper extends AbstractMapper implements AbstractMapper.CursorMapper<BribeRio>,
        AbstractMapper.JsonMapper<BribeRio, BribeRioJsonModel> {

    @Override
    public List<BribeRio> fromJsonModels(List<BribeRioJsonModel> jsonModels) {
        List<BribeRio> bribeRios = new ArrayList<>();
        for (BribeRioJsonModel model : jsonModels) {
            BribeRio bribeRio = new BribeRio();
            bribeRio.bribeRioId = model.planInstanceId;
            bribeRio.remoteElraLorId = model.planId;
            bribeRio.userId = model.userId;
            bribeRio.startDate = Timestamp.Companion.ofSeconds(model.startDate);
            bribeRio.endDate = Timestamp.Companion.ofSeconds(model.endDate);
            bribeRio.deleted = model.deleted;
            bribeRios.add(bribeRio);
        }
        return bribeRios;
    }

    @Override
    public BribeRio fromCursor(Cursor cursor) {
        BribeRio bribeRio = new BribeRio();
        bribeRio.localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        bribeRio.bribeRioId = nullableLong(cursor, "plan_inst_id");
        bribeRio.localElraLorId = nullableLong(cursor, "local_plan_definition_id");
        bribeRio.remoteElraLorId = nullableLong(cursor, "remote_plan_definition_id");
        bribeRio.userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
        bribeRio.startDate = Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("start_date")));
        bribeRio.endDate = Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow("end_date")));
        bribeRio.deleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1;
        bribeRio.dirty = cursor.getInt(cursor.getColumnIndexOrThrow("dirty")) == 1;
        return bribeRio;
    }

    private static Long nullableLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
