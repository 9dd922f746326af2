/*
 * Looks up ActivityDefinition rows in the activitydef table and maps them through an
 * ActivityDefinitionMapper. findByRemoteId and its three alias methods wrap a single-row query in
 * a j built from a Single.OnSubscribe, so the database is only read when call runs, and a missing
 * row or any thrown exception is reported through onError. selectDefinitions instead runs a query
 * the caller has built and maps every row with the same mapper.
 */
package app.db.activitydef;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.activitydefinition.ActivityDefinition;
import app.activitydefinition.ActivityDefinitionMapper;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.di.ComponentProvider;
import app.util.helpers.CommonHelpers;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import z2.j;

/**
 * Reads exercise definitions from the activitydef table by their remote id (actdefid).
 */
public class ActivityDefinitionRepository {
    public ActivityDefinitionMapper mapper;

    public ActivityDefinitionRepository(ActivityDefinitionMapper mapper) {
        this.mapper = mapper;
    }

    /** A repository whose mapper reads the signed-in user's avatar from the profile. */
    public ActivityDefinitionRepository(UserProfile userProfile) {
        // The one-argument constructor runs first, so mapper is already set when its
        // userDetailsProvider is filled in.
        this(new ActivityDefinitionMapper());
        mapper.userDetailsProvider = userProfile;
    }

    /** Fails with a NoSuchElementException when no definition has the id. */
    public j<ActivityDefinition> findByRemoteId(final long remoteId) {
        return new j<>(new Single.OnSubscribe<ActivityDefinition>() {
            @Override
            public void call(SingleSubscriber<? super ActivityDefinition> subscriber) {
                ActivityDefinition definition;
                try {
                    // Any failure in getting the database, querying or mapping reaches the
                    // subscriber as an error instead of escaping call.
                    definition = query(remoteId);
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                if (definition == null) {
                    subscriber.onError(new java.util.NoSuchElementException("No activity definition " + remoteId));
                } else {
                    subscriber.onSuccess(definition);
                }
            }
        });
    }

    public j<ActivityDefinition> findById(long remoteId) {
        return findByRemoteId(remoteId);
    }

    public j<ActivityDefinition> getDefinitionById(long remoteId) {
        return findByRemoteId(remoteId);
    }

    public j<ActivityDefinition> getActivityDefinition(long remoteId) {
        return findByRemoteId(remoteId);
    }

    /** The definitions that a built query selects from the activitydef table. */
    @SuppressWarnings("unchecked")
    public j<List<ActivityDefinition>> selectDefinitions(QueryBuilder.SqlQuery query) {
        j<Cursor> cursor = CommonHelpers.buildSingleFromDetails(query);
        // The mapper passed here is the repository's own, so a userDetailsProvider set by the
        // UserProfile constructor applies to these rows too.
        return cursor.d(new CursorListMapper<ActivityDefinition>(mapper));
    }

    private ActivityDefinition query(long remoteId) throws Exception {
        SQLiteDatabase database = ComponentProvider.getComponent(BaseApplication.instance).database();
        // Matches on actdefid with the id bound as text, so 42 is bound as "42", and limits the
        // result to one row; with no ORDER BY, which row comes first among duplicates is not
        // fixed.
        Cursor cursor = database.query(ActivityDefTable.tableName, null, ActivityDefTable.actDefIdColumn + " = ?",
                new String[]{String.valueOf(remoteId)}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? (ActivityDefinition) mapper.fromCursor(cursor) : null;
        } finally {
            // Closing in finally frees the cursor even when mapping throws.
            cursor.close();
        }
    }
}
