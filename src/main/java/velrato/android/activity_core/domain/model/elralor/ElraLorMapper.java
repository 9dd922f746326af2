package velrato.android.activity_core.domain.model.elralor;

import android.content.ContentValues;
import android.database.Cursor;

import app.di.ComponentProvider;
import app.feature.tracking.model.AbstractMapper;
import app.feature.tracking.model.AbstractMapper.CursorMapper;
import java.util.ArrayList;
import java.util.List;
import velrato.android.activity_core.domain.api.elralor.jsonmodel.ElraLorJsonModel;
import app.plan.definition.ElraLorTable;
import i.a.b.a.b.visibility.ElraLor;
import platform.app.common.BaseApplication;

/**
 * Maps plan_definition rows to ElraLor and back.
 */
public class ElraLorMapper implements CursorMapper<ElraLor>, AbstractMapper.JsonMapper<ElraLor, ElraLorJsonModel> {

    /** Plan definitions from the server: known there, so neither dirty nor modified. */
    @Override
    public List<ElraLor> fromJsonModels(List<ElraLorJsonModel> jsonModels) {
        List<ElraLor> planDefinitions = new ArrayList<>();
        for (ElraLorJsonModel json : jsonModels) {
            ElraLor elraLor = new ElraLor();
            elraLor.remoteId = json.planId;
            elraLor.clubId = json.clubId;
            elraLor.ord = json.ord;
            elraLor.visible = json.visible;
            elraLor.name = json.name;
            elraLor.imageUrl = json.imageUrl;
            elraLor.duration = json.duration;
            elraLor.amountOfDays = json.amountOfDays;
            elraLor.amountOfWeeks = json.amountOfWeeks;
            elraLor.difficulty = json.difficulty;
            elraLor.goal = json.goal;
            elraLor.equipment = json.equipment;
            elraLor.isPro = json.pro;
            elraLor.createdByUser = json.createdByUser;
            if (json.activities != null) {
                // One list as sent, in the user's units; the sorter groups them per day once stored.
                elraLor.activities.add(ComponentProvider.getComponent(BaseApplication.instance).activityMapper().fromJsonModels(json.activities));
            }
            planDefinitions.add(elraLor);
        }
        return planDefinitions;
    }


    @Override
    public ElraLor fromCursor(Cursor cursor) {
        ElraLor elraLor = new ElraLor();
        elraLor.localId = cursor.getLong(cursor.getColumnIndexOrThrow(ElraLorTable.LOCAL_ID));
        int remote = cursor.getColumnIndexOrThrow(ElraLorTable.REMOTE_ID);
        elraLor.remoteId = cursor.isNull(remote) ? null : cursor.getLong(remote);
        int club = cursor.getColumnIndexOrThrow(ElraLorTable.CLUB_ID);
        elraLor.clubId = cursor.isNull(club) ? null : cursor.getLong(club);
        elraLor.ord = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.ORD));
        elraLor.visible = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.VISIBLE)) == 1;
        elraLor.dirty = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.DIRTY)) == 1;
        elraLor.modified = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.MODIFIED)) == 1;
        elraLor.name = cursor.getString(cursor.getColumnIndexOrThrow(ElraLorTable.NAME));
        elraLor.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(ElraLorTable.IMAGE_URL));
        elraLor.duration = cursor.getLong(cursor.getColumnIndexOrThrow(ElraLorTable.DURATION));
        elraLor.amountOfDays = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.AMOUNT_OF_DAYS));
        elraLor.amountOfWeeks = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.AMOUNT_OF_WEEKS));
        elraLor.difficulty = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.DIFFICULTY));
        elraLor.goal = cursor.getString(cursor.getColumnIndexOrThrow(ElraLorTable.GOAL));
        elraLor.equipment = cursor.getString(cursor.getColumnIndexOrThrow(ElraLorTable.EQUIPMENT));
        elraLor.isPro = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.PRO)) == 1;
        elraLor.createdByUser = cursor.getInt(cursor.getColumnIndexOrThrow(ElraLorTable.CREATED_BY_USER)) == 1;
        return elraLor;
    }

    public ContentValues toContentValues(ElraLor elraLor) {
        ContentValues values = new ContentValues();
        values.put(ElraLorTable.REMOTE_ID, elraLor.remoteId);
        values.put(ElraLorTable.CLUB_ID, elraLor.clubId);
        values.put(ElraLorTable.ORD, elraLor.ord);
        values.put(ElraLorTable.VISIBLE, elraLor.visible ? 1 : 0);
        values.put(ElraLorTable.DIRTY, elraLor.dirty ? 1 : 0);
        values.put(ElraLorTable.MODIFIED, elraLor.modified ? 1 : 0);
        values.put(ElraLorTable.NAME, elraLor.name);
        values.put(ElraLorTable.IMAGE_URL, elraLor.imageUrl);
        values.put(ElraLorTable.DURATION, elraLor.duration);
        values.put(ElraLorTable.AMOUNT_OF_DAYS, elraLor.amountOfDays);
        values.put(ElraLorTable.AMOUNT_OF_WEEKS, elraLor.amountOfWeeks);
        values.put(ElraLorTable.DIFFICULTY, elraLor.difficulty);
        values.put(ElraLorTable.GOAL, elraLor.goal);
        values.put(ElraLorTable.EQUIPMENT, elraLor.equipment);
        values.put(ElraLorTable.PRO, elraLor.isPro ? 1 : 0);
        values.put(ElraLorTable.CREATED_BY_USER, elraLor.createdByUser ? 1 : 0);
        return values;
    }
}
