package app.ui.navigation

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A library page of a home; the home hands it the activity browser's result (request 31).
 */
abstract class LibraryFragment : Fragment() {

    abstract val presenter: Presenter

    interface Presenter {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
