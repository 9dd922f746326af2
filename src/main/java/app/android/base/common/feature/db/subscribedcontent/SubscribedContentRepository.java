/*
 * Queries club_subscribed_content for the club ids stored with one content type, using the app
 * component's database.
 */
package app.android.base.common.feature.db.subscribedcontent;

import android.database.Cursor;

import app.android.base.common.feature.model.content.ContentType;
import app.club.db.subscription.SubscribedContentMigration;
import app.common.util.ViewUtils;
import app.di.AppComponent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The clubs whose content of a type the user's clubs subscribed to (club_subscribed_content).
 */
public class SubscribedContentRepository {

    public Set<Long> getSubscribedIds(ContentType type) {
        // Keeps the rows' order and drops repeated club ids.
        Set<Long> ids = new LinkedHashSet<>();
        // The type's stored value is passed as a bound argument, not written into the SQL text.
        Cursor cursor = ((AppComponent) ViewUtils.getComponent()).database().rawQuery(
                "SELECT " + SubscribedContentMigration.contentClubIdColumn + " FROM " + SubscribedContentMigration.tableName
                        + " WHERE " + SubscribedContentMigration.contentTypeColumn + " = ?", new String[]{type.value});
        while (cursor.moveToNext()) {
            // Column 0 is the only selected column, the club id.
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        return ids;
    }
}
