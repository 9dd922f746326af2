// Stand-in for the Kotlin Android Extensions accessors of layout activity_progress_metrics_selector
// (no compiler plugin builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_progress_metrics_selector

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.search.SearchBar

/**
 * Looked up on each read; the plugin caches views per activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.screen_container: View get() = findViewById(R.id.screen_container)
val Activity.search_list: RecyclerView get() = findViewById(R.id.search_list)
val Activity.select_list: RecyclerView get() = findViewById(R.id.select_list)
val Activity.search_bar: SearchBar get() = findViewById(R.id.search_bar)
val Activity.fab_search: FloatingActionButton get() = findViewById(R.id.fab_search)
val Activity.no_content: NoContentView get() = findViewById(R.id.no_content)
