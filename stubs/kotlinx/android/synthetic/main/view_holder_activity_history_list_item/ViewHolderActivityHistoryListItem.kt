// Stand-in for the Kotlin Android Extensions accessors of layout view_holder_activity_history_list_item
// (no compiler plugin builds them here): each property looks its view up in the row view.
package kotlinx.android.synthetic.main.view_holder_activity_history_list_item.view

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.R

val View.date_day: TextView get() = findViewById(R.id.date_day)
val View.date_month: TextView get() = findViewById(R.id.date_month)
val View.label: TextView get() = findViewById(R.id.label)
val View.divider: View get() = findViewById(R.id.divider)
val View.note_card: CardView get() = findViewById(R.id.note_card)
val View.note_text: TextView get() = findViewById(R.id.note_text)
