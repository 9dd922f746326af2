// Stand-in for the Kotlin Android Extensions accessors of layout fragment_register_coach_basic_info
// (no compiler plugin builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_register_coach_basic_info

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import app.R

val Fragment.scroll_view: ScrollView get() = requireView().findViewById(R.id.scroll_view)
val Fragment.first_name: EditText get() = requireView().findViewById(R.id.first_name)
val Fragment.last_name: EditText get() = requireView().findViewById(R.id.last_name)
val Fragment.business_name: EditText get() = requireView().findViewById(R.id.business_name)
val Fragment.phone: EditText get() = requireView().findViewById(R.id.phone)
val Fragment.male_icon_active: ImageView get() = requireView().findViewById(R.id.male_icon_active)
val Fragment.male_icon_inactive: ImageView get() = requireView().findViewById(R.id.male_icon_inactive)
val Fragment.female_icon_active: ImageView get() = requireView().findViewById(R.id.female_icon_active)
val Fragment.female_icon_inactive: ImageView get() = requireView().findViewById(R.id.female_icon_inactive)
val Fragment.next_button: View get() = requireView().findViewById(R.id.next_button)
