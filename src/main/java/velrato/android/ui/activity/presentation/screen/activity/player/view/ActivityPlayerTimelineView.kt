package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The strip along the top of the player's sheet that stays visible when the sheet is collapsed. */
class ActivityPlayerTimelineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
