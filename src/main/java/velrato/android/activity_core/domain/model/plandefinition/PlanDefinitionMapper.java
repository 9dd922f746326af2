/*
 * Converts plan definitions between three forms: API models into new PlanDefinition objects,
 * plan_definition cursor rows into PlanDefinition, and PlanDefinition into ContentValues for
 * writing a row. Booleans are kept in the table as 1 or 0 and read back as true only for 1, and
 * nullable ids use SQL NULL. toContentValues writes every column fromCursor reads except the local
 * id, so a definition that is written and read again comes back with the same fields. Activities
 * travel only on the API path; the table columns here carry none.
 */
package velrato.android.activity_core.domain.model.plandefinition;

import android.content.ContentValues;
import android.database.Cursor;

import app.di.ComponentProvider;
import app.feature.tracking.model.AbstractMapper;
import app.feature.tracking.model.AbstractMapper.CursorMapper;
import java.util.ArrayList;
import java.util.List;
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import app.plan.definition.PlanDefinitionTable;
import i.a.b.a.b.visibility.PlanDefinition;
import platform.app.common.BaseApplication;

/**
 * Maps plan_definition rows to PlanDefinition and back.
 */
public class PlanDefinitionMapper implements CursorMapper<PlanDefinition>, AbstractMapper.JsonMapper<PlanDefinition, PlanDefinitionJsonModel> {

    /** Plan definitions from the server: known there, so neither dirty nor modified. */
    @Override
    public List<PlanDefinition> fromJsonModels(List<PlanDefinitionJsonModel> jsonModels) {
        // Expects a non-null list. The result holds one definition per model in the same order,
        // and localId is not set here.
        List<PlanDefinition> planDefinitions = new ArrayList<>();
        for (PlanDefinitionJsonModel json : jsonModels) {
            PlanDefinition planDefinition = new PlanDefinition();
            planDefinition.remoteId = json.planId;
            planDefinition.clubId = json.clubId;
            planDefinition.ord = json.ord;
            planDefinition.visible = json.visible;
            planDefinition.name = json.name;
            planDefinition.imageUrl = json.imageUrl;
            planDefinition.duration = json.duration;
            planDefinition.amountOfDays = json.amountOfDays;
            planDefinition.amountOfWeeks = json.amountOfWeeks;
            planDefinition.difficulty = json.difficulty;
            planDefinition.goal = json.goal;
            planDefinition.equipment = json.equipment;
            planDefinition.isPro = json.pro;
            planDefinition.createdByUser = json.createdByUser;
            // A model without activities adds nothing to the definition's activities. The activity
            // mapper is fetched from the application component for each model.
            if (json.activities != null) {
                // One list as sent, in the user's units; the sorter groups them per day once stored.
                planDefinition.activities.add(ComponentProvider.getComponent(BaseApplication.instance).activityMapper().fromJsonModels(json.activities));
            }
            planDefinitions.add(planDefinition);
        }
        return planDefinitions;
    }


    @Override
    public PlanDefinition fromCursor(Cursor cursor) {
        PlanDefinition planDefinition = new PlanDefinition();
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // the query must select every column read below.
        planDefinition.localId = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.LOCAL_ID));
        int remote = cursor.getColumnIndexOrThrow(PlanDefinitionTable.REMOTE_ID);
        // getLong reads NULL as 0, so the isNull check is what keeps a missing remote id null
        // rather than 0. The club id below is read the same way.
        planDefinition.remoteId = cursor.isNull(remote) ? null : cursor.getLong(remote);
        int club = cursor.getColumnIndexOrThrow(PlanDefinitionTable.CLUB_ID);
        planDefinition.clubId = cursor.isNull(club) ? null : cursor.getLong(club);
        planDefinition.ord = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.ORD));
        // Flags are stored as integers and only 1 reads as true, so 0, 2 or NULL all read as
        // false.
        planDefinition.visible = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.VISIBLE)) == 1;
        planDefinition.dirty = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DIRTY)) == 1;
        planDefinition.modified = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.MODIFIED)) == 1;
        // Text columns come back null when the stored value is NULL.
        planDefinition.name = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.NAME));
        planDefinition.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.IMAGE_URL));
        planDefinition.duration = cursor.getLong(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DURATION));
        planDefinition.amountOfDays = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.AMOUNT_OF_DAYS));
        planDefinition.amountOfWeeks = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.AMOUNT_OF_WEEKS));
        planDefinition.difficulty = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.DIFFICULTY));
        planDefinition.goal = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.GOAL));
        planDefinition.equipment = cursor.getString(cursor.getColumnIndexOrThrow(PlanDefinitionTable.EQUIPMENT));
        planDefinition.isPro = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.PRO)) == 1;
        planDefinition.createdByUser = cursor.getInt(cursor.getColumnIndexOrThrow(PlanDefinitionTable.CREATED_BY_USER)) == 1;
        return planDefinition;
    }

    /**
     * Produces the column values for writing a row. The local id is not put, so these values never
     * change which local id a row has.
     */
    public ContentValues toContentValues(PlanDefinition planDefinition) {
        ContentValues values = new ContentValues();
        // A null remote or club id is put as null, giving a NULL column that fromCursor reads back
        // as null.
        values.put(PlanDefinitionTable.REMOTE_ID, planDefinition.remoteId);
        values.put(PlanDefinitionTable.CLUB_ID, planDefinition.clubId);
        values.put(PlanDefinitionTable.ORD, planDefinition.ord);
        // Booleans go in as 1 or 0 to match the == 1 reads in fromCursor.
        values.put(PlanDefinitionTable.VISIBLE, planDefinition.visible ? 1 : 0);
        values.put(PlanDefinitionTable.DIRTY, planDefinition.dirty ? 1 : 0);
        values.put(PlanDefinitionTable.MODIFIED, planDefinition.modified ? 1 : 0);
        values.put(PlanDefinitionTable.NAME, planDefinition.name);
        values.put(PlanDefinitionTable.IMAGE_URL, planDefinition.imageUrl);
        values.put(PlanDefinitionTable.DURATION, planDefinition.duration);
        values.put(PlanDefinitionTable.AMOUNT_OF_DAYS, planDefinition.amountOfDays);
        values.put(PlanDefinitionTable.AMOUNT_OF_WEEKS, planDefinition.amountOfWeeks);
        values.put(PlanDefinitionTable.DIFFICULTY, planDefinition.difficulty);
        values.put(PlanDefinitionTable.GOAL, planDefinition.goal);
        values.put(PlanDefinitionTable.EQUIPMENT, planDefinition.equipment);
        values.put(PlanDefinitionTable.PRO, planDefinition.isPro ? 1 : 0);
        values.put(PlanDefinitionTable.CREATED_BY_USER, planDefinition.createdByUser ? 1 : 0);
        return values;
    }
}
