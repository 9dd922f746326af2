/*
 * Declares the three mapping contracts the data layer implements: reading entities from cursor
 * rows, turning API models into entities, and writing entities back as ContentValues. Subclasses
 * also share serializeIntList for the text list columns.
 */
package app.feature.tracking.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.db.InvalidCursorException;

import java.util.List;

/**
 * Base of the mappers between database rows, API JSON models and entities.
 */
public abstract class AbstractMapper {

    /** Reads one entity from the cursor's current row. */
    public interface CursorMapper<T> {
        T fromCursor(Cursor cursor) throws InvalidCursorException;
    }

    /** Turns parsed API models into entities. */
    public interface JsonMapper<T, J> {
        List<T> fromJsonModels(List<J> jsonModels);
    }

    /** A JSON mapper whose entities are also written back as rows. */
    public interface JsonMapper2<T, J> extends JsonMapper<T, J> {
        ContentValues toContentValues(T model);
    }

    /** Comma-separated text, the form the text list columns hold (read by Logger.getIntArray). */
    protected String serializeIntList(List<Integer> values) {
        // Joins with commas and no spaces, so a list of 3, 5 and 8 becomes 3,5,8.
        return TextUtils.join(",", values);
    }
}
