/*
 * AttributeApplier first copies the styled attributes into the public fields; only then is the
 * layout inflated and the fields pushed into its title, mandatory mark, input and info icon, so
 * this order must stay. The input's rounded background is built in code. getInput looks the field
 * up on each call instead of keeping it. The info icon's click goes to InfoClickListener, which is
 * given this view.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.common.dialog.text.DialogFactory;
import app.core.resources.ids.StyleableIds;
import app.text.input.AttributeApplier;
import app.text.input.InfoClickListener;

/**
 * A titled input field with rounded corners, an optional mandatory mark and an info icon that
 * shows the info text in a dialog; texts and colours come from the layout's attributes.
 */
public class RoundedCornersInputEditText extends LinearLayout {
    public String titleText;
    public int titleTextColor;
    public String infoText;
    public String hintText;
    public String mandatoryText;
    public int inputTextColor;
    public int inputHintTextColor;
    public int inputBackgroundColor;
    public DialogFactory dialogFactory;

    public RoundedCornersInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.RoundedCornersInputEditText, 0, 0);
        try {
            new AttributeApplier(this).invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
        dialogFactory = new DialogFactory(context);
        LayoutInflater.from(context).inflate(R.layout.widget_rounded_corners_input, this, true);

        TextView title = findViewById(R.id.input_title);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        TextView mandatory = findViewById(R.id.input_mandatory);
        mandatory.setText(mandatoryText);
        // Without mandatory text in the layout, no mark is shown at all.
        mandatory.setVisibility(mandatoryText == null ? GONE : VISIBLE);

        EditText input = getInput();
        input.setHint(hintText);
        input.setTextColor(inputTextColor);
        input.setHintTextColor(inputHintTextColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(inputBackgroundColor);
        // 8dp in pixels: at density 3 the radius is 24 px.
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        input.setBackground(background);

        InfoClickListener infoClickListener = new InfoClickListener(this);
        // Hidden when there is no info text; the listener is set either way.
        findViewById(R.id.input_info).setVisibility(infoText == null ? GONE : VISIBLE);
        findViewById(R.id.input_info).setOnClickListener(infoClickListener::invoke);
    }

    public EditText getInput() {
        // Looked up on each call; it works only after the constructor has inflated the layout.
        return findViewById(R.id.input_text);
    }
}
