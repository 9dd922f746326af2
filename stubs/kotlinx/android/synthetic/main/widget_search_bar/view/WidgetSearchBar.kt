// Stand-in for the Kotlin Android Extensions accessors of layout widget_search_bar (no compiler
// plugin builds them here): each property looks its view up under the receiver view.
package kotlinx.android.synthetic.main.widget_search_bar.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import velrato.android.ui.common.R

val View.search: EditText get() = findViewById(R.id.search)
val View.start_search: ImageView get() = findViewById(R.id.start_search)
val View.cancel_search: ImageView get() = findViewById(R.id.cancel_search)
