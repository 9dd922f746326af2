/*
 * Declares what an editor presenter may ask of its screen: list updates, editable fields with
 * matching getters, counts, loading and empty states, dialogs and navigation. The getters such as
 * getName, getDescription and getSelectedCount let the presenter read back values from the screen
 * instead of tracking them itself.
 */
package app.workouteditor.imagelist;

import android.content.Intent;

import java.util.List;

import app.workouteditor.model.WorkoutImageItem;
import app.workouteditor.model.WorkoutItem;
import app.common.base.domain.data.entity.plan.WorkoutPlanItem;
import app.common.list.ListItem;

/**
 * View contract the workout editor drives: lists of sections, exercises, images and linked
 * activities, editable fields, messages and navigation.
 */
public interface WorkoutEditorView {
    /**
     * The wildcard lets callers pass a list of any EditorSection subtype without copying it.
     */
    void showSections(List<? extends EditorSection> sections);

    void showError();

    void showAvailableExercises(List<WorkoutPlanItem> exercises);

    void showEmptyState();

    void hideEmptyState();

    void showAddButton();

    void showProgress();

    void hideLoading();

    /**
     * Full refresh; updateItemRange is the call for changing only part of the list.
     */
    void notifyDataSetChanged();

    void showSelectedItems(List<ListItem> items);

    void setName(String name);

    void setDescription(String description);

    int getSelectedCount();

    int getWorkoutCount();

    int getPosition();

    void setSelectedIndex(int position);

    void setWorkoutDuration(int value);

    void scrollToPosition(int value);

    void setWorkoutLevel(int value);

    void refreshList();

    /**
     * Returns the workout under edit as a WorkoutItem, which wraps its PlanDefinition.
     */
    WorkoutItem getWorkoutItem();

    void setTitle(String value);

    void showSavedMessage();

    void finishEditing();

    void showErrorMessage(String message);

    void showDeleteConfirmation();

    /**
     * requestCode is handed back with the result, so it has to be unique among the editor's
     * requests.
     */
    void startActivityForResult(Intent intent, int requestCode);

    void showUnsavedChanges();

    void showLinkedActivities(List<ListItem> activities);

    String getName();

    void dismissDialog();

    void showImages(List<WorkoutImageItem> images);

    void setImageCount(int value);

    int getImageCount();

    void showImageCount(int value);

    void hideKeyboard();

    boolean isEditable();

    String getDescription();

    void showWorkoutCount(int value);

    /**
     * The second argument is named as an end position, so callers pass an end and not a count.
     */
    void updateItemRange(int positionStart, int positionEnd);
}
