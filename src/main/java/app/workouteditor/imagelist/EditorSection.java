package app.workouteditor.imagelist;

/**
 * A section of the workout editor's page.
 */
public interface EditorSection {
}
