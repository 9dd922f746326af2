// Stand-in for the Kotlin Android Extensions accessors of layout activity_progress_tracker_detail
// (no compiler plugin builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_progress_tracker_detail

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView

/**
 * Each read searches again; the plugin caches found views.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.screen_container: View get() = findViewById(R.id.screen_container)
val Activity.time_frame_holder: LinearLayout get() = findViewById(R.id.time_frame_holder)
val Activity.content_type_selector: Spinner get() = findViewById(R.id.content_type_selector)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.fab_add: FloatingActionButton get() = findViewById(R.id.fab_add)
val Activity.fab_container: FrameLayout get() = findViewById(R.id.fab_container)
val Activity.no_content_view: NoContentView get() = findViewById(R.id.no_content_view)
