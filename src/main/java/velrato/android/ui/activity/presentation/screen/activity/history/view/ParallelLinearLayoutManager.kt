/*
 * A LinearLayoutManager subclass that only forwards its two constructors and adds no behaviour of
 * its own.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The layout manager of the history graph and list, which scroll side by side. */
class ParallelLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
}
