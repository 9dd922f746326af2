// Stand-in for the Kotlin Android Extensions accessors of layout activity_strength_activity_editor (no
// compiler plugin builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_strength_activity_editor

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainer

/**
 * Searches the view tree on each read; the plugin caches views.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.set_type_selector: Spinner get() = findViewById(R.id.set_type_selector)
val Activity.scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
val Activity.sets: StrengthSetContainer get() = findViewById(R.id.sets)
val Activity.input_set_value: EditText get() = findViewById(R.id.input_set_value)
val Activity.input_set_value_unit: TextView get() = findViewById(R.id.input_set_value_unit)
val Activity.input_weight: EditText get() = findViewById(R.id.input_weight)
val Activity.input_weight_unit: TextView get() = findViewById(R.id.input_weight_unit)
val Activity.input_weight_container: LinearLayout get() = findViewById(R.id.input_weight_container)
val Activity.button_remove_set: Button get() = findViewById(R.id.button_remove_set)
