package app.cleanup.club;

import app.db.activitydef.ActivityDefinitionDataMapper;
import app.db.activitydef.operation.DeleteActivityDefinitions;

import java.util.List;

import y1.v.c.h;

import z2.j;
import z2.t.g;

/**
 * Turns the selected club activity definitions into a single that deletes exactly that list.
 */
public final class DeleteActivityDefinitionsMapper<T, R> implements g {

    public final CleanClubActivityDefinitions clubActivityDefinitionMapper;

    public DeleteActivityDefinitionsMapper(CleanClubActivityDefinitions cleanClubActivityDefinitions) {
        clubActivityDefinitionMapper = cleanClubActivityDefinitions;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;

        ActivityDefinitionDataMapper activityDefinitionDataMapper = this.clubActivityDefinitionMapper.activityDefinitionDataMapper;
        // The data mapper field of the owning task must be set before this runs, even though the
        // delete operation does not take it.
        if (activityDefinitionDataMapper != null) {
            h.b(list, "it");
            j<Integer> single = new DeleteActivityDefinitions(list).get();
            h.b(single, "DeleteActivityDefinitions(definitions).get()");
            return single;
        }
        // Reports the unset field by name and throws.
        h.j("activityDefinitionDataMapper");
        throw null;
    }
}
