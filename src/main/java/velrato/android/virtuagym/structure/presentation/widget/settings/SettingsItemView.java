/*
 * Builds a settings row once, in its constructor: SettingsItemAttrs gets the view and its styled
 * attributes first, then the layout is inflated and the title, subtitle and divider are set from
 * the public fields, so later changes to those fields are not shown.
 */
package velrato.android.virtuagym.structure.presentation.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.ui.settings.SettingsItemAttrs;

/**
 * A settings row: a title, an optional subtitle and a divider under it unless turned off.
 */
public class SettingsItemView extends LinearLayout {
    public String itemTitle;
    public String itemSubtitle;
    /**
     * Initialised before the constructor body runs, so the divider shows unless the attributes set
     * this to false.
     */
    public boolean showDivider = true;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsItemView, 0, 0);
        try {
            new SettingsItemAttrs(this).invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.widget_settings_item, this, true);
        ((TextView) findViewById(R.id.settings_item_title)).setText(itemTitle);
        TextView subtitle = findViewById(R.id.settings_item_subtitle);
        subtitle.setText(itemSubtitle);
        // Only null hides the subtitle; an empty string leaves it visible.
        subtitle.setVisibility(itemSubtitle == null ? GONE : VISIBLE);
        findViewById(R.id.settings_item_divider).setVisibility(showDivider ? VISIBLE : GONE);
    }
}
