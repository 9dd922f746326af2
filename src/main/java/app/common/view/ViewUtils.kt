/*
 * Static entry points, callable from Java through @JvmStatic, that mostly forward to
 * app.ui.viewutils, RxJava and AndroidX. The Rx helpers subscribe a Single, move its work to io
 * and its result to the main thread, or zip several Singles into one list. The view helpers set
 * visibility, taps, tint and inflation.
 */
package app.common.view

import android.content.res.Resources
import android.view.View
import app.ui.viewutils.runAfterDelay
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers

/**
 * View and Rx helpers of the home pages.
 */
object ViewUtils {

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int = app.ui.viewutils.getStatusBarHeight(resources)

    /** Runs the action once on the main thread after the delay; unsubscribing first cancels it. */
    @JvmStatic
    fun runDelayed(action: Action0, delayMillis: Long): Subscription = runAfterDelay({ action.call() }, delayMillis)

    @JvmStatic
    fun <T> subscribe(single: Single<T>, subscriber: SingleSubscriber<in T>): Subscription = single.subscribe(subscriber)

    /** Hands the Single's value to onSuccess; errors are logged. */
    @JvmStatic
    fun <T> subscribe(single: Single<T>, onSuccess: (T) -> Any?): Subscription =
            single.subscribe({ onSuccess(it) }, app.data.rx.OnErrorLogException())

    /** Works on io, hands the result over on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(single: Single<T>): Single<T> =
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** One single of all the results, in the order of the list, once every single has succeeded. */
    @JvmStatic
    fun <T> merge(singles: List<Single<out T>>): z2.j<List<T>> {
        // zip waits for every single and fails with the first error; the results come back as an
        // untyped array, cast back to T one by one, in list order.
        val zipped: Single<List<T>> = Single.zip(singles) { results -> results.map { @Suppress("UNCHECKED_CAST") (it as T) } }
        // The OnSubscribe subscribes the zipped single to whichever subscriber it is given, so the
        // sources run again each time it is invoked.
        return z2.j(Single.OnSubscribe<List<T>> { subscriber -> zipped.subscribe(subscriber) })
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE also takes the view out of layout, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    /** Runs the action on each tap of the view. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        // The tapped view is passed on; the action's return value is dropped.
        view.setOnClickListener { action(it) }
    }

    /** The colour with its alpha set to the given value (0 to 255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)

    /**
     * With attachToRoot true the call returns the parent, not the new view.
     */
    @JvmStatic
    fun inflate(parent: android.view.ViewGroup, layoutResId: Int, attachToRoot: Boolean): View =
            android.view.LayoutInflater.from(parent.context).inflate(layoutResId, parent, attachToRoot)

    /** Tints the view's background with the colour resource. */
    @JvmStatic
    fun setBackgroundTint(view: View, colorResId: Int) {
        // The colour is resolved once from the view's context, and valueOf applies it to every
        // state.
        androidx.core.view.ViewCompat.setBackgroundTintList(view,
                android.content.res.ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(view.context, colorResId)))
    }

    /** The view takes no taps of its own. */
    @JvmStatic
    fun disableClick(view: View) {
        // A click listener set later makes the view clickable again, since setOnClickListener does
        // so.
        view.isClickable = false
    }

    /** The number as the weights show it. */
    @JvmStatic
    fun formatDecimal(value: Float): String = app.core.common.base.util.view.ViewUtils.formatValue(value)
}
