package app.syvevio.action;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Used to find syveVio
 */
public abstract class SyveVioPicker {
    /**
     * Passes the given definition along with a callback that receives a SyveVioDefinition; what
     * the callback gets is left to each implementation.
     */
    public abstract void pickSyveVio(SyveVioDefinition syveVioDefinition, Function1<? super SyveVioDefinition, Unit> callback);
}
