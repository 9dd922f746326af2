/*
 * A plain enum with no data; callers choose the field by its constant.
 */
package ui.activity.editor

/** The field of an activity the editor opens on. */
enum class InputFieldType {
    DURATION, REST, DISTANCE, SPEED, SET, PERSONAL_NOTE, WORKOUT_NOTE
}
