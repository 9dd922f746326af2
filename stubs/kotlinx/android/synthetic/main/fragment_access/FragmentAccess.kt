// Stand-in for the Kotlin Android Extensions accessors of layout fragment_access (no compiler plugin
// builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_access

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.R
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText

/**
 * Uses requireView, which throws IllegalStateException before onCreateView or after onDestroyView;
 * the plugin's accessor gives null there, and it also caches found views.
 */
val Fragment.email: InputTypedEditText get() = requireView().findViewById(R.id.email)
val Fragment.password: InputTypedEditText get() = requireView().findViewById(R.id.password)
val Fragment.login_button: Button get() = requireView().findViewById(R.id.login_button)
val Fragment.sign_up_button: Button get() = requireView().findViewById(R.id.sign_up_button)
val Fragment.cancel_button: Button get() = requireView().findViewById(R.id.cancel_button)
val Fragment.forgot_password_button: Button get() = requireView().findViewById(R.id.forgot_password_button)
val Fragment.dev_settings_button: Button get() = requireView().findViewById(R.id.dev_settings_button)
val Fragment.missing_facebook_login_button: Button get() = requireView().findViewById(R.id.missing_facebook_login_button)
val Fragment.agreement_of_use: TextView get() = requireView().findViewById(R.id.agreement_of_use)
val Fragment.constraint_layout: ConstraintLayout get() = requireView().findViewById(R.id.constraint_layout)
val Fragment.blur: FrameLayout get() = requireView().findViewById(R.id.blur)
val Fragment.blur_view: View get() = requireView().findViewById(R.id.blur_view)
val Fragment.blur_shadow: View get() = requireView().findViewById(R.id.blur_shadow)
val Fragment.overlay_view: View get() = requireView().findViewById(R.id.overlay_view)
