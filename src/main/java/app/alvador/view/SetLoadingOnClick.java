/*
 * Click handler that puts the activity's presenter into the loading state each time it is invoked
 * with a view.
 */
package app.alvador.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.structure.presentation.screen.training.summary.view.AlvaDorActivity;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class SetLoadingOnClick extends i_2 implements l<View, o> {
    public final AlvaDorActivity activity;

    public SetLoadingOnClick(AlvaDorActivity alvaDorActivity) {
        super(1);
        this.activity = alvaDorActivity;
    }

    @Override
    public o invoke(View obj) {
        View view = (View) obj;
        // The presenter is fetched from the activity on every click, not stored here; a null view
        // is rejected under the name "it" before the presenter is touched.
        if (view != null) {
            this.activity.getPresenter().setLoading(true);
            return o.a;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
