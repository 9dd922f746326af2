/*
 * Returns ComponentProvider's component for the given activity as Any, and callers cast it to the
 * type they inject from.
 */
package velrato.android.app.injection.component.activity

import androidx.fragment.app.FragmentActivity
import app.di.ComponentProvider

/** Hands a screen its activity component ([app.di.ActivityComponent]). */
object Injector {
    @JvmStatic
    fun newInjector(activity: FragmentActivity): Any = ComponentProvider.get(activity)
}
