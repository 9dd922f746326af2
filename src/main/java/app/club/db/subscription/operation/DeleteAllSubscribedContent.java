/*
 * Deletes every row of club_subscribed_content in one statement. A null where clause selects all
 * rows, and delete returns how many rows went, which is 0 for an empty table.
 */
package app.club.db.subscription.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * Empties table club_subscribed_content; emits the number of rows deleted.
 */
public class DeleteAllSubscribedContent extends WriteOperation {
    @Override
    public int execute() {
        return database.delete("club_subscribed_content", null, null);
    }
}
