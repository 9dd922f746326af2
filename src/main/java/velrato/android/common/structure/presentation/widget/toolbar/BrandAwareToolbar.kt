package velrato.android.common.structure.presentation.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/**
 * A toolbar.
 */
class BrandAwareToolbar(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
