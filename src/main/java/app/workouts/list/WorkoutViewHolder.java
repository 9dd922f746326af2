/*
 * Fills one workout card in a RecyclerView row from a WorkoutItem: loads the image without a fade,
 * shows or hides the pro icon, sets the name, and writes a subtitle of length and difficulty. The
 * image loader comes from the activity component found through the row view, so the view must
 * belong to a screen that provides one. The card's click listener is attached only in bind and
 * receives this holder. Holders are reused, so bind sets every view state both ways and replaces
 * the listener each time.
 */
package app.workouts.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.format.Duration;
import app.di.ActivityComponent;
import app.util.helpers.CommonHelpers;
import app.workouts.helper.WorkoutHelper;
import app.workouts.list.item.WorkoutItem;
import app.common.util.ViewUtils;
import common.ui.image.ImageLoader;
import common.ui.image.ImageRequest;
import common.ui.image.ImageSize;
import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.image.RoundedCornersImageView;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import app.di.ComponentProvider;

import java.util.concurrent.TimeUnit;

public final class WorkoutViewHolder extends RecyclerView.ViewHolder {
    public WorkoutItem item;
    public ImageLoader imageLoader;
    public WorkoutHelper helper;

    public WorkoutViewHolder(View view) {
        super(view);
        // Looks up the component through the row view once; the loader is kept for all later
        // binds.
        ActivityComponent activityComponent = ComponentProvider.fromView(view);
        this.imageLoader = activityComponent.imageLoader();
        this.helper = new WorkoutHelper();
    }

    public final void bind(final WorkoutItem item) {
        // Stored first because every later step reads the item back from this field.
        this.item = item;
        ImageLoader loader = this.imageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            throw null;
        }
        // Requests ImageSize.IMAGE_1280_720 with the workout fallback drawable; noFade is set on
        // the request before into() starts the load.
        ImageRequest configureBindingCallback = CommonHelpers.configureBindingCallback(loader, item.imageUrl, ImageSize.IMAGE_1280_720, R.drawable.workout_fallback_image);
        configureBindingCallback.requestCreator.noFade();
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        configureBindingCallback.into((RoundedCornersImageView) view.findViewById(R.id.workout_image));
        if (this.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        } else if (this.item.isPro) {
            View proIconRoot = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(proIconRoot, "itemView");
            ImageView proIcon = (ImageView) proIconRoot.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(proIcon, "itemView.pro_icon");
            ViewUtils.show(proIcon);
        } else {
            View proIconRoot = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(proIconRoot, "itemView");
            ImageView proIcon = (ImageView) proIconRoot.findViewById(R.id.pro_icon);
            Intrinsics.checkExpressionValueIsNotNull(proIcon, "itemView.pro_icon");
            ViewUtils.hide(proIcon);
        }
        View nameRoot = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(nameRoot, "itemView");
        TextView nameView = (TextView) nameRoot.findViewById(R.id.workout_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.workout_name");
        WorkoutItem nameItem = this.item;
        if (nameItem != null) {
            nameView.setText(nameItem.name);
            View resourcesRoot = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(resourcesRoot, "itemView");
            Resources resources = resourcesRoot.getResources();
            WorkoutItem difficultyItem = this.item;
            if (difficultyItem != null) {
                // Difficulty text comes from the category's title resource and forms the end of
                // the subtitle.
                String string = resources.getString(difficultyItem.difficulty.getTitleResId());
                Intrinsics.checkExpressionValueIsNotNull(string, "itemView.resources.getSt…em.difficulty.titleResId)");
                View subtitleRoot = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(subtitleRoot, "itemView");
                TextView subtitleView = (TextView) subtitleRoot.findViewById(R.id.workout_subtitle);
                StringBuilder checkNewBuilder = new StringBuilder();
                WorkoutItem durationItem = this.item;
                if (durationItem != null) {
                    // The length uses the largest unit that applies: weeks if more than 1, else
                    // days if more than 1, else rounded minutes. Example: 3 weeks and 10 days
                    // shows the weeks text; 1 week and 1 day falls through to minutes from
                    // duration.
                    int amountOfWeeks = durationItem.amountOfWeeks;
                    String quantityString;
                    if (amountOfWeeks > 1) {
                        View pluralRoot = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(pluralRoot, "itemView");
                        quantityString = pluralRoot.getResources().getQuantityString(R.plurals.workoutdetails_repeat_weeks, amountOfWeeks, Integer.valueOf(amountOfWeeks));
                        Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getQu…ntOfWeeks, amountOfWeeks)");
                    } else {
                        int amountOfDays = durationItem.amountOfDays;
                        if (amountOfDays > 1) {
                            View pluralRoot = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(pluralRoot, "itemView");
                            quantityString = pluralRoot.getResources().getQuantityString(R.plurals.day_plural, amountOfDays, Integer.valueOf(amountOfDays));
                            Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getQu…ountOfDays, amountOfDays)");
                        } else {
                            // duration is read as seconds and rounded with roundMinutesUp(15, 5);
                            // the rounded count also chooses the plural form.
                            int roundMinutesUp = new Duration(durationItem.duration, TimeUnit.SECONDS).roundMinutesUp(15, 5);
                            View pluralRoot = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(pluralRoot, "itemView");
                            quantityString = pluralRoot.getResources().getQuantityString(R.plurals.duration_minutes_short, roundMinutesUp, Integer.valueOf(roundMinutesUp));
                            Intrinsics.checkExpressionValueIsNotNull(quantityString, "itemView.resources.getQu…_short, minutes, minutes)");
                        }
                    }
                    // Yields "<length> | <difficulty>", for example the weeks text, the separator,
                    // then the difficulty title.
                    checkNewBuilder.append(quantityString).append(" | ").append(string);
                    subtitleView.setText(checkNewBuilder.toString());
                    // A new listener is set on every bind, replacing the one from the row's
                    // previous item.
                    View cardRoot = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(cardRoot, "itemView");
                    ((CardView) cardRoot.findViewById(R.id.card)).setOnClickListener(new WorkoutCardClickListener(this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }
}
