package velrato.android.common.structure.presentation.widget.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The empty state of a list: a picture above a line of text.
 */
class NoContentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val text = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image)
        addView(text)
    }

    fun setContent(drawableResId: Int, textResId: Int) {
        image.setImageResource(drawableResId)
        text.setText(textResId)
    }
}
