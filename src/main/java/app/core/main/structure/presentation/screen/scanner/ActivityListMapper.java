/*
 * Reads the importer's activityDataMapper on each call, not at construction, so the importer must
 * have it set before the list arrives.
 */
package app.core.main.structure.presentation.screen.scanner;

import activity.db.ActivityStore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inserts the list produced by ActivityListFactory and returns the result of
 * activityDataMapper.insertActivities.
 */
public final class ActivityListMapper<T, R> implements z2.t.g {
    public final QrContentImporter importer;

    public ActivityListMapper(QrContentImporter importer) {
        this.importer = importer;
    }

    @Override
    public Object call(Object value) {
        List it = (List) value;
        ActivityStore activityDataMapper = importer.activityDataMapper;
        // An unset activityDataMapper ends in Kotlin's UninitializedPropertyAccessException
        // instead of an insert.
        if (activityDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            return activityDataMapper.insertActivities(it);
        }
    }
}
