// Stand-in for the Kotlin Android Extensions accessors of layout view_activate_coach_client_card (no
// compiler plugin builds them here): each property looks its view up in the given view.
package kotlinx.android.synthetic.main.view_activate_coach_client_card.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import velrato.android.virtuagym.pro.sweatequityfit.R

val View.icon: ImageView get() = findViewById(R.id.icon)
val View.title_text: TextView get() = findViewById(R.id.title_text)
val View.explanation_text: TextView get() = findViewById(R.id.explanation_text)
