/*
 * Builds a TextDialog for entering one body metric value, after checking that the definition can
 * be edited. The dialog gets the definition's name, abbreviation and decimalPlaces.
 */
package velrato.android.common.structure.presentation.progress.detail.view;

import android.content.Context;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.dialog.TextDialog;

/**
 * Makes the dialog in which a value of a body metric is entered, titled with the metric's name and
 * showing its unit.
 */
public class BodyMetricDialogFactory {
    private final Context context;

    public BodyMetricDialogFactory(Context context) {
        this.context = context;
    }

    /** Only a present, editable definition gets a dialog. */
    public TextDialog create(BodyMetricDefinition definition) throws InvalidBodyMetricDefinition {
        // Both a null and a non-editable definition throw the checked InvalidBodyMetricDefinition,
        // so callers have to handle it. For a non-editable definition, the message names its key.
        if (definition == null || !definition.isEditable) {
            throw new InvalidBodyMetricDefinition(definition == null ? "No definition" : "Not editable: " + definition.key);
        }
        return new TextDialog(context, definition.name, definition.abbreviation, definition.decimalPlaces);
    }

    public static class InvalidBodyMetricDefinition extends Exception {
        public InvalidBodyMetricDefinition(String message) {
            super(message);
        }
    }
}
