// Stand-in for the Kotlin Android Extensions accessors of layout fragment_carousel (no compiler
// plugin builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_carousel

import androidx.fragment.app.Fragment
import app.R
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager

val Fragment.pager: DisableableViewPager get() = requireView().findViewById(R.id.pager)
