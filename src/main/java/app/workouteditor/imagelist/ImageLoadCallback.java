/*
 * Hides the loader widget inside a workout image holder's view whenever a() is called on it;
 * onError does nothing, so the loader keeps its visibility then.
 */
package app.workouteditor.imagelist;

import android.view.View;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import x0.j.b.e;

public final class ImageLoadCallback implements e {
    public final WorkoutImageAdapter.ImageViewHolder holder;

    @Override
    public final void a() {
        // The loader is looked up through the holder's view on each call rather than cached.
        BrandAwareLoader brandAwareLoader = this.holder.getView().findViewById(R.id.loader);
        brandAwareLoader.setVisibility(View.GONE);
    }

    @Override
    public final void onError() {
    }

    public ImageLoadCallback(WorkoutImageAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }
}
