/*
 * Displays workout image items, each cell sized to a fraction of the parent's width, with a
 * selection border and an add button for items that have no image. ListAdapter diffs submitted
 * lists through WorkoutImageDiffCallback. onBindViewHolder stores the item in the holder, colours
 * the border and add button with the holder's accent colour, then calls bindUrlImage, which loads
 * a remote URL through the injected ImageLoader or sets a local bitmap. Taps on the image and the
 * add button go to the WorkoutImageListener.
 */
package app.workouteditor.imagelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ActivityComponent;
import app.workouteditor.model.WorkoutImageItem;
import app.di.ComponentProvider;
import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import common.ui.image.ImageLoader;
import common.ui.image.ImageRequest;
import common.ui.image.ImageSize;
import velrato.android.virtuagym.pro.sweatequityfit.R;

public final class WorkoutImageAdapter extends ListAdapter<WorkoutImageItem, WorkoutImageAdapter.ImageViewHolder> {
    public float widthRatio;
    public WorkoutImageListener listener;

    public interface WorkoutImageListener {
        void onImageClicked(WorkoutImageItem item);
        void onAddClicked();
    }

    public WorkoutImageAdapter(WorkoutImageListener listener) {
        super(new WorkoutImageDiffCallback());
        this.listener = listener;
        // Cells take 40% of the parent's width, so a 1000 px parent gives 400 px cells.
        this.widthRatio = 0.4f;
    }

    @Override
    public WorkoutImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_editor_image_item_layout, false, 2);
        // Uses the parent's measured width when the holder is created; an unmeasured parent gives
        // 0 and a zero-width cell, and later changes to widthRatio only affect newly created
        // holders.
        int width = (int) ((float) parent.getMeasuredWidth() * widthRatio);
        view.getLayoutParams().width = width;
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        WorkoutImageItem imageItem = getItem(position);
        holder.setItem(imageItem);
        holder.getView().findViewById(R.id.selection_border).setBackgroundColor(holder.getAccentColor().getColor());

        final View borderView = holder.getView().findViewById(R.id.selection_border);
        if (getItem(position).isSelected) {
            ViewUtils.show(borderView);
        } else {
            ViewUtils.hide(borderView);
        }

        // bindUrlImage reads the item stored by setItem above, so that call must come first.
        holder.bindUrlImage();

        if (getItem(position).hasImage) {
            // An image is set, so the add button is not needed
            ViewUtils.gone(holder.getView().findViewById(R.id.add_button_holder));
        } else {
            // No image yet: show the add button instead of the image
            ViewUtils.show(holder.getView().findViewById(R.id.add_button_holder));

            holder.getView().findViewById(R.id.add_button_holder).setBackgroundColor(holder.getAccentColor().getColor());

            // A recycled holder may still show the loader and image from an earlier item with an
            // image, so both are reset here.
            ViewUtils.gone(holder.getView().findViewById(R.id.loader));
            ViewUtils.hide(holder.getView().findViewById(R.id.workout_image));
        }

        // The listener reads holder.getItem() at click time, so it reports whichever item the
        // holder was last bound to.
        holder.getView().findViewById(R.id.workout_image).setOnClickListener(view -> listener.onImageClicked(holder.getItem()));
        holder.getView().findViewById(R.id.add_button).setOnClickListener(view -> listener.onAddClicked());
    }


    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public WorkoutImageItem item;
        public GoalColor accentColor;
        public ImageLoader imageLoader;



        /**
         * The image loader and accent colour are taken from the activity component looked up from
         * the view and stay fixed for the holder's life.
         */
        public ImageViewHolder(View view) {
            super(view);
            this.view = view;
                        ActivityComponent activityComponent2 = ComponentProvider.getActivityComponent(view);
            imageLoader = activityComponent2.imageLoader();
            accentColor = activityComponent2.appComponent.accentColor();
        }

        public View getView() {
            return view;
        }

        public WorkoutImageItem getItem() {
            return item;
        }

        public void setItem(WorkoutImageItem item) {
            this.item = item;
        }

        public GoalColor getAccentColor() {
            return accentColor;
        }

        public void bindUrlImage() {

            // Items without an image are left untouched here; onBindViewHolder shows the add
            // button for them.
            if (item.hasImage) {
                // Made visible again because an earlier bind of an item without image hid it.
                this.getView().findViewById(R.id.workout_image).setVisibility(View.VISIBLE);

                if (item.isRemote) {
                    // Remote images are requested at the 1280x720 size, and the ImageLoadCallback
                    // hides the loader from its a() method; the local-bitmap branch never touches
                    // the loader.
                    ImageRequest imageRequest = imageLoader.load(item.imageUrl, ImageSize.IMAGE_1280_720);
                    imageRequest.prepare();
                    imageRequest.request.b((ImageView) this.getView().findViewById(R.id.workout_image), new ImageLoadCallback(this));
                } else {
                    ((ImageView) this.getView().findViewById(R.id.workout_image)).setImageBitmap(item.bitmap);
                }
            }
        }
    }


}
