package app.syvevio.action;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import y1.o;
import y1.v.b.l;

/**
 * Used to find syveVio
 */
public abstract class SyveVioPicker {
    /**
     * Passes the given definition along with a callback that receives a SyveVioDefinition; what
     * the callback gets is left to each implementation.
     */
    public abstract void pickSyveVio(SyveVioDefinition syveVioDefinition, l<? super SyveVioDefinition, o> callback);
}
