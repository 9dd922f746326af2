// Stand-in for the Kotlin Android Extensions accessors of layout activity_web_page (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_web_page

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewImpl
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Uncached lookup; the plugin caches found views.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Activity.no_content_view: NoContentView get() = findViewById(R.id.no_content_view)
val Activity.in_app_web_view: InAppWebViewImpl get() = findViewById(R.id.in_app_web_view)
