/*
 * Stores a set of column values, a where clause and its arguments. It applies them as one update
 * on the `plan_instance` table each time `execute` runs and returns the update's result. All three
 * values are final and are checked at construction.
 */
package app.planinstance.data.operation;

import android.content.ContentValues;

import app.android.common.structure.data.database.operation.WriteOperation;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateOperation extends WriteOperation {
    public final ContentValues contentValues;
    public final String whereClauseById;
    public final String[] whereArgsById;

    public UpdateOperation(ContentValues contentValues, String whereClauseById, String[] whereArgsById) {
        // Any null argument throws here through Kotlin's parameter check before any field is set,
        // so `execute` never works with a null value.
        if (contentValues == null) {
            Intrinsics.checkNotNullParameter(null, "contentValues");
            throw null;
        }
        if (whereClauseById == null) {
            Intrinsics.checkNotNullParameter(null, "whereClauseById");
            throw null;
        }
        if (whereArgsById == null) {
            Intrinsics.checkNotNullParameter(null, "whereArgsById");
            throw null;
        }
        this.contentValues = contentValues;
        this.whereClauseById = whereClauseById;
        this.whereArgsById = whereArgsById;
    }

    @Override
    public int execute() {
        // `whereArgsById` must give one value per `?` placeholder in `whereClauseById`, and the
        // same selection is reused on every call.
        return this.database.update("plan_instance", this.contentValues, this.whereClauseById, this.whereArgsById);
    }
}
