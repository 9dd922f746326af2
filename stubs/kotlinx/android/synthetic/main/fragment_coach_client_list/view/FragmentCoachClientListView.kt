// Stand-in for the Kotlin Android Extensions view accessors of layout fragment_coach_client_list (no compiler
// plugin builds them here): each property looks its view up by id below the view.
package kotlinx.android.synthetic.main.fragment_coach_client_list.view

import android.view.View
import android.view.ViewStub
import velrato.android.virtuagym.pro.sweatequityfit.R

val View.notice_stub: ViewStub get() = findViewById(R.id.notice_stub)
val View.upgrade_button_stub: ViewStub get() = findViewById(R.id.upgrade_button_stub)
