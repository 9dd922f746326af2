/*
 * Adapts a Kotlin Function1 to z2.t.g by passing the argument to invoke and returning its result
 * unchanged.
 */
package app.core.main.structure.presentation.screen.scanner;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements z2.t.g {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object p1) {
        return function.invoke(p1);
    }
}
