package velrato.android.common.structure.presentation.widget.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import platform.app.common.BaseApplication

/**
 * A rounded button in the club's primary colour with white text.
 */
class BrandAwareRoundedButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    init {
        background = GradientDrawable().apply {
            cornerRadius = 24f * resources.displayMetrics.density
            setColor(BaseApplication.getPrimaryColor(context))
        }
        setTextColor(0xFFFFFFFF.toInt())
    }
}
