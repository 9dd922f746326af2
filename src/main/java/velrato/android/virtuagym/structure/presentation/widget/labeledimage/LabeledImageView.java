/*
 * Builds an image-with-caption column: the constructor inflates the layout's image, value and
 * label views into itself, then gives the styled attributes to LabeledImageAttrs along with the
 * view, and the static image method and the two setters later reach those children by id.
 * Inflation comes first, so the children already exist when LabeledImageAttrs runs.
 */
package velrato.android.virtuagym.structure.presentation.widget.labeledimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.ui.labeledimage.LabeledImageAttrs;

/**
 * An image with a value and a label under it, all set from the layout's attributes.
 */
public class LabeledImageView extends LinearLayout {

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_labeled_image, this, true);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabeledImageView, 0, 0);
        try {
            new LabeledImageAttrs(this).invoke(typedArray);
        } finally {
            // Recycled in finally so the TypedArray is released even if applying the attributes
            // throws.
            typedArray.recycle();
        }
    }

    /** Shows the image, or hides the image view when there is none. */
    public static void image(LabeledImageView view, Drawable image) {
        ImageView imageView = view.findViewById(R.id.labeled_image);
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setValue(String value) {
        ((TextView) findViewById(R.id.labeled_image_value)).setText(value);
    }

    public void setLabel(String label) {
        ((TextView) findViewById(R.id.labeled_image_label)).setText(label);
    }
}
