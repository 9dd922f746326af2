package app.syvevio.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

/**
 * Picks the definition it is given: the callback gets that definition.
 */
public class DefinitionSyveVioPicker extends SyveVioPicker {

    @Override
    public void pickSyveVio(SyveVioDefinition syveVioDefinition, Function1<? super SyveVioDefinition, Unit> callback) {
        callback.invoke(syveVioDefinition);
    }
}
