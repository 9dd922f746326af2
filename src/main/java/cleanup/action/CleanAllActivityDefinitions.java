/*
 * A clean task that deletes every activity definition through DeleteAllActivityDefinitions. It
 * hands the resulting value's k a CleanActivityDefinitionsAction built for the given subscriber,
 * along with an ErrorLogger. The activityDefinitionDataMapper field must be assigned; otherwise
 * call throws before the delete operation is created.
 */
package cleanup.action;

import app.cache.clean.CleanTask;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.db.activitydef.operation.DeleteAllActivityDefinitions;
import app.rx.ErrorLogger;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

public final class CleanAllActivityDefinitions extends CleanTask {

    /**
     * This field must be set before call runs; call only checks that it is present.
     */
    public ActivityDefinitionDataMapper activityDefinitionDataMapper;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }
        // The same label is passed as both the name and the description.
        CleanActivityDefinitionsAction cleanActivityDefinitionsAction = new CleanActivityDefinitionsAction(singleSubscriber, "clean all activity definitions", singleSubscriber, "clean all activity definitions");
        ActivityDefinitionDataMapper activityDefinitionDataMapper = this.activityDefinitionDataMapper;
        if (activityDefinitionDataMapper != null) {
            j<Integer> singleResult = new DeleteAllActivityDefinitions().get();
            Intrinsics.checkExpressionValueIsNotNull(singleResult, "DeleteAllActivityDefinitions().get()");
            singleResult.k(cleanActivityDefinitionsAction, new ErrorLogger());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionDataMapper");
        throw null;
    }
}
