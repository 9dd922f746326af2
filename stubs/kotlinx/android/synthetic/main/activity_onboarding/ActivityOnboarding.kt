// Stand-in for the Kotlin Android Extensions accessors of layout activity_onboarding (no compiler plugin
// builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.ui.pager.LockableViewPager

/**
 * Each read searches the view tree; the plugin caches views after the first lookup.
 */
val Activity.layout_holder: ConstraintLayout get() = findViewById(R.id.layout_holder)
val Activity.company_logo: ImageView get() = findViewById(R.id.company_logo)
val Activity.arc: ImageView get() = findViewById(R.id.arc)
val Activity.content_holder: ConstraintLayout get() = findViewById(R.id.content_holder)
val Activity.view_pager: LockableViewPager get() = findViewById(R.id.view_pager)
val Activity.primary_button: Button get() = findViewById(R.id.primary_button)
val Activity.secondary_button: Button get() = findViewById(R.id.secondary_button)
val Activity.empty_spacing: View get() = findViewById(R.id.empty_spacing)
