/*
 * Shows a title, one number field and its unit, and passes the confirm and cancel buttons to a
 * DialogListener, which reads the number with getValue. A value given with setValue before the
 * dialog is created is kept in value and written into the field in onCreate; one given later goes
 * straight to the field. Numbers are written with a fixed count of decimals and read back
 * leniently.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import velrato.android.common.R;
import app.common.dialog.text.base.listener.DialogListener;

/**
 * A dialog in which the user types one number, with its unit beside the field. The buttons go to
 * the listener.
 */
public class TextDialog extends Dialog {
    private final String title;
    private final String unit;
    private final int decimalPlaces;
    /**
     * Without a listener the buttons do nothing and the dialog stays open.
     */
    private DialogListener listener;
    private EditText valueInput;
    /**
     * Null until setValue is called; after that it tells onCreate to fill the field.
     */
    private Float value;

    public TextDialog(Context context, String title, String unit, int decimalPlaces) {
        super(context);
        this.title = title;
        this.unit = unit;
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_value_input);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.value_unit)).setText(unit);
        valueInput = findViewById(R.id.value_input);
        if (value != null) {
            // Locale.US keeps a dot as the separator. With decimalPlaces 1, 72.46 is written as
            // 72.5; with 0 places it is written as 72.
            valueInput.setText(String.format(Locale.US, "%." + decimalPlaces + "f", value));
        }
        findViewById(R.id.confirm_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /** The value the field opens with. */
    public void setValue(float value) {
        this.value = value;
        if (valueInput != null) {
            valueInput.setText(String.format(Locale.US, "%." + decimalPlaces + "f", value));
        }
    }

    /** The number typed, 0 when the field holds none. */
    public float getValue() {
        try {
            // Trimming and turning a comma into a dot let 2,5 read as 2.5; empty or other text
            // falls to the catch.
            return Float.parseFloat(valueInput.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
