/*
 * Maps a list of QR activity models to one pending result per model and combines them through
 * ZipActivitiesAction, keeping the models in input order. invoke receives the first order number.
 * A shared counter gives each model that has a definition id the next number, and that model's
 * definition is looked up in the repository and mapped by ActivityJsonMapper. Models without an id
 * keep the value built with null before the id check.
 */
package app.core.main.structure.presentation.screen.scanner;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import app.db.activitydef.ActivityDefinitionRepository;
import activity.planning.sync.Activity;
import app.core.extension.common.activity.rx.action.ZipActivitiesAction;
import app.common.collections.Lists;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import z2.j;

public final class ActivityListFactory extends Lambda<j<List<Activity>>> implements Function1<Integer, j<List<Activity>>> {
    public final QrContentImporter importer;
    public final List activityModels;

    @Override
    public final j<List<Activity>> invoke(Integer indexOffset) {
        // For example, offset 3 and models [id, no id, id] give orders 3 and 4, and the middle
        // model takes no number.
        Ref.IntRef index = new Ref.IntRef();
        index.element = indexOffset.intValue();
        Iterable models = activityModels;
        ArrayList<j<Activity>> singles = new ArrayList<>(Lists.collectionSizeOrDefault(models, 10));

        for (QrCodeContentActivityJsonModel activityModel : (Iterable<QrCodeContentActivityJsonModel>) models) {
            j it = new z2.u.e.l<>(null);
            Intrinsics.checkExpressionValueIsNotNull(it, "Single.just(null)");
            Long activityDefinitionId = activityModel.activityDefinitionId;
            if (activityDefinitionId != null) {
                ActivityDefinitionRepository activityDefinitionRepository = importer.activityDefinitionRepository;
                if (activityDefinitionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
                    throw null;
                }

                it = activityDefinitionRepository.findById(activityDefinitionId).d(new ActivityJsonMapper<>(activityModel, this, index));
                Intrinsics.checkExpressionValueIsNotNull(it, "activityDefinitionReposi\u2026                       })");
                // Only models with a definition id advance the order; the mapper has taken its own.
                index.element++;
            }

            singles.add(it);
        }

        // singles holds one entry per model in input order, including models without an id, so
        // ZipActivitiesAction sees every model.
        ZipActivitiesAction zipAction = new ZipActivitiesAction(singles);
        j zipped = new j<>(zipAction);
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.create(ZipActivitiesAction(singles))");
        return zipped;
    }

    public ActivityListFactory(QrContentImporter importer, List activityModels) {
        super(1);
        this.importer = importer;
        this.activityModels = activityModels;
    }
}
