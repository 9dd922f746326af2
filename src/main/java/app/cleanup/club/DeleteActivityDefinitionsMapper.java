/*
 * Mapping function used by CleanClubActivityDefinitions. It receives the selected list of activity
 * definitions and returns the single produced by DeleteActivityDefinitions for that list.
 */
package app.cleanup.club;

import app.db.activitydef.ActivityDefinitionDataMapper;
import app.db.activitydef.operation.DeleteActivityDefinitions;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.t.g;

public final class DeleteActivityDefinitionsMapper<T, R> implements g {

    /**
     * Holds the owning task, so its data mapper field is read when call runs rather than when this
     * mapper is created.
     */
    public final CleanClubActivityDefinitions clubActivityDefinitionMapper;

    public DeleteActivityDefinitionsMapper(CleanClubActivityDefinitions cleanClubActivityDefinitions) {
        clubActivityDefinitionMapper = cleanClubActivityDefinitions;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;

        ActivityDefinitionDataMapper activityDefinitionDataMapper = this.clubActivityDefinitionMapper.activityDefinitionDataMapper;
        // If the task's activityDefinitionDataMapper is unset,
        // UninitializedPropertyAccessException is thrown and no delete single is built.
        if (activityDefinitionDataMapper != null) {
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            j<Integer> single = new DeleteActivityDefinitions(list).get();
            Intrinsics.checkExpressionValueIsNotNull(single, "DeleteActivityDefinitions(definitions).get()");
            return single;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionDataMapper");
        throw null;
    }
}
