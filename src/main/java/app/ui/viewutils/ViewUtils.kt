/*
 * Shared helpers for dependency lookup, RxJava threading and subscription, view visibility and
 * animation, window insets, clicks, colors and number formatting. Injection helpers read the
 * global appComponent, which must be assigned before any of them runs. Rx helpers subscribe on the
 * io scheduler, deliver on the Android main thread and send errors to OnErrorLogException rather
 * than to callers. Context helpers walk the ContextWrapper chain from a ViewContextHolder to reach
 * an Activity or a LifecycleOwner. View helpers work through post, ViewPropertyAnimator and
 * window-inset listeners, so much of their effect happens after the call returns.
 */
@file:JvmName("ViewUtils")

package app.ui.viewutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.annotation.StyleableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import app.plan.sync.Logger
import platform.app.common.BaseApplication.AppContext
import app.feature.tracking.model.Label
import app.data.rx.OnErrorLogException
import app.ui.units.DistanceUnit
import app.ui.units.WeightUnit
import app.injection.Injector
import app.di.ActivityComponent
import app.di.components.SyncComponentBuilder
import app.injection.view.ViewComponent
import app.di.providers.ApplicationModule
import app.di.providers.EmptyModuleAlt
import app.di.providers.ViewContextHolder
import app.di.providers.activity.FragmentHolder
import app.resources.ContextResourceProvider
import app.resources.ResourceProvider
import app.ui.styling.RepeatTouchListener
import app.presentation.widget.chart.timeframe.model.TimeFrameSelector
import app.presentation.widget.chart.timeframe.model.Timeframe
import common.res.R

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Global injector set from outside; every getter below dereferences it with !!, so a call made
 * before assignment throws a NullPointerException.
 */
@JvmField
var appComponent: Injector? = null

fun getViewComponent(view: View): ViewComponent = appComponent!!.viewComponent(view)

fun provideResourceRetriever(module: ApplicationModule): ResourceProvider =

ContextResourceProvider(module.context)

fun getContext(holder: ViewContextHolder): Context = holder.context

fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityComponent = appComponent!!.activityComponent(fragmentActivity)

fun getAppComponent(): SyncComponentBuilder = appComponent!!.applicationComponent()

/**
 * The unit comes only from the AppContext metric setting; the module argument is not read.
 */
fun getDistanceUnit(module: EmptyModuleAlt): DistanceUnit = if (AppContext.usesMetricDistance()) DistanceUnit.METRIC else DistanceUnit.IMPERIAL

fun getWeightUnit(module: EmptyModuleAlt): WeightUnit = if (AppContext.usesMetricWeight()) WeightUnit.METRIC else WeightUnit.IMPERIAL

fun provideLabel(module: ApplicationModule) : Label = module.getDefaultAppConfig()

/**
 * Applies min first and max last, so clamp(5f, 0f, 3f) gives 3f, and when min exceeds max the
 * result is always max.
 */
fun clamp(value: Float, min: Float, max: Float): Float {
    return Math.min(Math.max(value, min), max)
}

/**
 * The timer emits once and completes; the runnable runs on completion on the main thread, and
 * unsubscribing the returned Subscription earlier keeps it from running.
 */
fun runAfterDelay(runnable: () -> (Unit), delayInMillis: Long): Subscription {
    return Observable.timer(delayInMillis, TimeUnit.MILLISECONDS)
            .take(1)
            .subscribeOnIoObserveOnMain()
            .subscribeWithSuccessAction { runnable() }
}

/**
 * Whole values print without decimals and others with one, in the device locale: 3.0f gives "3"
 * and 2.5f gives "2.5", with a comma in locales that use one.
 */
fun Float.formatNumberOrDisplayInt(): String {
    return if (this == toInt().toFloat()) {
        String.format(Logger.getSupportedDeviceLocale(), "%d", toInt())
    } else {
        String.format(Logger.getSupportedDeviceLocale(), "%.1f", this)
    }
}

fun <T> Observable<T>.subscribeOnIoObserveOnMain(): Observable<T> {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeOnIoObserveOnMainSingle(): Single<T> {
    return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * An empty list gives an empty result at once without a scheduler switch; otherwise results keep
 * the list's order and any failing Single fails the whole zip.
 */
fun <I> List<Single<I>>.zipSingles(): Single<List<I>> {
    if (isEmpty()) {
        return Single.just(mutableListOf())
    } else {
        return Single
                .zip(this) { results -> results.map { it as I } } // Casts the zipped results back to I
                .subscribeOnIoObserveOnMainSingle()
    }
}

/**
 * Blocks the thread running the async block until the Single emits, so it belongs in a dispatcher
 * that can afford a blocked thread.
 */
fun <T> CoroutineScope.runSingleAsync(single: Single<T>): Deferred<T> = async { single.toBlocking().value() }

/**
 * Climbs from the holder's context through each wrapper's baseContext and returns the first
 * LifecycleOwner's lifecycle; reaching a context that is not a ContextWrapper ends the search with
 * an exception.
 */
fun ViewContextHolder.getLifecycle(): Lifecycle {
    var classContext = this.context
    while (classContext is ContextWrapper) {
        if (classContext is LifecycleOwner) {
            return classContext.lifecycle
        }
        classContext = classContext.baseContext
    }
    throw Exception("View is not part of an LifecycleOwner")
}

/**
 * Same climb as getLifecycle, stopping at the first Activity in the wrapper chain.
 */
fun ViewContextHolder.getActivity() : Activity {
    var classContext = context
    while (classContext is ContextWrapper) {
        if (classContext is Activity) {
            return classContext
        }
        classContext = classContext.baseContext
    }
    throw Exception("View is not part of an Activity")
}

fun FragmentHolder.getActivityFromFragment() : Activity = activity

/**
 * Same climb, but a plain Activity is passed over, so only an AppCompatActivity ends the search
 * successfully.
 */
fun ViewContextHolder.getAppCompatActivity() : AppCompatActivity {
    var classContext = context
    while (classContext is ContextWrapper) {
        if (classContext is AppCompatActivity) {
            return classContext
        }
        classContext = classContext.baseContext
    }
    throw Exception("View is not part of an AppCompatActivity")
}

fun <T> Single<T>.subscribeWithSuccess(onSuccess: (T) -> Unit): Subscription = subscribe(Action1<T> { onSuccess(it) }, OnErrorLogException())

fun <T> Single<T>.subscribeWithSuccessC(onSuccess: Action1<in T>): Subscription = subscribe(onSuccess, OnErrorLogException())

/**
 * Runs the Single on io and hands its value to onSuccess on the main thread; errors go to the
 * logger. Unsubscribing the result drops a value that has not arrived yet.
 */
fun <T> Single<T>.subscribeAsync(onSuccess: (T) -> Any?): z2.r =
        z2.Subscription.of(subscribeOnIoObserveOnMainSingle().subscribe(Action1<T> { onSuccess(it) }, OnErrorLogException()))

fun <T> Single<T>.subscribeIgnoringResult(): Subscription = subscribe(Action1<T> {}, OnErrorLogException())

fun <T> z2.z.a<T>.subscribeOnSuccess(onSuccess: Action1<T>): Subscription {
    return subscribeOnIoObserveOnMain()
            .subscribe(onSuccess, OnErrorLogException())
}

/**
 * onNext values are discarded and the callback runs only on completion, so a stream that errors or
 * never completes never calls it.
 */
fun <T> Observable<T>.subscribeWithSuccessAction(onSuccess: () -> Unit): Subscription  {
    return subscribe(Action1<T> {}, OnErrorLogException(), Action0 { onSuccess.invoke() })
}

fun <T> Observable<T>.subscribeOnNext(onNext: () -> Unit) : Subscription {
    return subscribe(Action1<T> { onNext() }, OnErrorLogException())
}

/**
 * Adding the subscription to this composite lets clearing or unsubscribing the composite drop a
 * result that has not arrived yet.
 */
fun <T> CompositeSubscription.executeIn(single: Single<T>, onSuccess: (T) -> Unit = {}) {
    val disposable = single
            .subscribeOnIoObserveOnMainSingle()
            .subscribeWithSuccess { onSuccess(it) }

    add(disposable)
}

fun <T> z2.z.a<T>.emitValue(value: T) {
    g.b(value)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * ViewPropertyAnimator starts on its own on the next frame; visibility is left as it is, so a GONE
 * view stays hidden.
 */
fun View.fade(alpha: Float, durationMillis: Long = 200L) {
    animate()
            .alpha(alpha)
            .setDuration(durationMillis)
}

/**
 * Makes the view visible when the animation starts but does not reset alpha first, so a view
 * already at alpha 1 appears with no visible fade.
 */
fun View.fadeIn(durationMillis: Long = 200L) {
    animate()
            .alpha(1f)
            .withStartAction { show() }
            .setDuration(durationMillis)
}

/**
 * The end action runs only when the animation ends normally, so a cancelled fade leaves the view
 * visible at its partial alpha.
 */
fun View.fadeOutToInvisible(durationMillis: Long = 200L) {
    animate().withEndAction { makeInvisible() }
            .alpha(0f)
            .setDuration(durationMillis)
}

fun View.fadeOutToGone(durationMillis: Long = 200L) {
    animate().withEndAction { gone() }
            .alpha(0f)
            .setDuration(durationMillis)
}

/**
 * Fades the blur overlay out and removes it from the layout; fadeIn shows it again.
 */
fun View.fadeOutBlur() = fadeOutToGone()

/**
 * Keeps a full-screen view's content above the navigation bar.
 */
fun View.setupLayout() = applyNavigationBarMargin()

/**
 * The view must already sit in a parent that is a View, or the cast throws; the parent then holds
 * only this delegate, replacing any earlier one.
 */
fun View.postToParent() {
    val parentView = parent as View
    // Once the parent is laid out, lets it forward touches on this view's hit area
    parentView.post {
        val hitRect = Rect()
        // Hit rect is this view's bounds in the parent's coordinates, taken after layout so the
        // size is real.
        getHitRect(hitRect)
        parentView.touchDelegate = TouchDelegate(hitRect, this)
    }
}

/**
 * With attachToRoot false the inflated view is returned unattached and only takes layout params
 * from this group; with true the group itself is returned.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context)
            .inflate(layoutRes, this, attachToRoot)
}

/**
 * Index 1 of the location array is the top edge in screen coordinates, which includes any status
 * bar above the window.
 */
fun View.getAbsoluteY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}

/**
 * Rounds through a string in the English locale: 3.14159f with decimals 2 formats "3.14" and
 * parses back to 3.14f.
 */
fun Float.formatFloat(decimals: Int = 1): Float {
    return String.format(Locale.ENGLISH, "%.${decimals}f", this).replace(",", ".").toFloat()
}

fun MaterialButton.postButtonAction() {
    // Posted so width, height and the text measurement use laid-out values; only wide buttons with
    // an icon are changed.
    post {
        if (width > height && icon != null) {

            val centerencedIconPadding = (width - iconSize) / 2
            val labelHalfTextWidth = paint.measureText(text.toString()) / 2.toFloat()

            // For width 200, iconSize 24 and text 60 wide: (200 - 24) / 2 = 88, minus 30 gives
            // padding 58.
            iconPadding = centerencedIconPadding - labelHalfTextWidth.toInt()
        }
    }
}

fun getNavigationBarHeight(context: Context): Int {
    var result = 0

    // A permanent menu key skips the lookup and leaves 0; a missing system dimension also gives 0,
    // and neither case checks whether a bar is on screen.
    val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()

    if (!hasMenuKey) {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")

        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
    }

    return result
}

fun getStatusBarHeight(resources: Resources): Int {
    var result = 0

    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }

    return result
}

fun Drawable.setDrawableColorFilter(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // SRC_IN keeps the drawable's shape and alpha and replaces its colors with the given color
        // on both API paths.
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

fun Int.setColorAlpha(@IntRange(from = 0, to = 100) percent: Int): Int {
    // Maps 0 to 100 onto 0 to 255: 50 percent gives round(50 * 2.55) = 128 as the new alpha, with
    // the color's RGB left unchanged.
    val ratio = 0xFF / 100f
    val alpha = Math.round(percent * ratio)
    return ColorUtils.setAlphaComponent(this, alpha)
}

fun TextView.setTextStyle(style: Int) {
    // Typeface.create keeps the current family and changes only the style, such as bold or italic.
    val tf = Typeface.create(typeface, style)
    typeface = tf
}

/**
 * Adds the last month, last three months, last year and all-time options.
 */
fun addTimeframeOptions(timeframeSelector: TimeFrameSelector) {
    // Options are appended in this order: one month back, three months back, one year back, then
    // all-time; each takes a plural label, a start timestamp offset from now, and a description.
    timeframeSelector.timeframes.add(timeframeSelector.timeframeFactory.let { factory ->
        Timeframe(
                factory.resourceRetriever.getQuantityString(R.plurals.month, 1, 1),
                factory.getStartTimestamp(Calendar.MONTH, -1),
                factory.resourceRetriever.getQuantityString(R.plurals.over_the_last_month, 1, 1))
    })
    timeframeSelector.timeframes.add(timeframeSelector.timeframeFactory.let { factory ->
        Timeframe(
                factory.resourceRetriever.getQuantityString(R.plurals.month, 3, 3),
                factory.getStartTimestamp(Calendar.MONTH, -3),
                factory.resourceRetriever.getQuantityString(R.plurals.over_the_last_month, 3, 3))
    })
    timeframeSelector.timeframes.add(timeframeSelector.timeframeFactory.let { factory ->
        Timeframe(
                factory.resourceRetriever.getQuantityString(R.plurals.year, 1, 1),
                factory.getStartTimestamp(Calendar.YEAR, -1),
                factory.resourceRetriever.getQuantityString(R.plurals.over_the_last_year, 1, 1))
    })
    timeframeSelector.timeframes.add(timeframeSelector.timeframeFactory.createAllTime())
}

fun Int.dpToPx(context: Context) : Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
    // px.
    return (this * density + 0.5).toInt()
}

fun View.setBackgroundTint(colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)

    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun String?.parseColorOrDefault(default: Int): Int {
    val hexColor = this

    // Null, empty and a lone "#" return the default without parsing; text parseColor rejects is
    // logged and also returns the default.
    if (hexColor.isNullOrEmpty() || hexColor == "#") {
        return default
    }

    try {
        return Color.parseColor(hexColor)
    } catch (e: Exception) {
        Logger.log("Invalid color for parsing hexColor code color given: $hexColor")
        return default
    }
}

fun <Key> MutableMap<Key, Int>.addToCount(key: Key, amount: Int) {
    // Missing keys count from zero: on an empty map, adding 2 then 3 for one key leaves 5.
    this[key] = amount + (this[key] ?: 0)
}

@Suppress("DEPRECATION")
fun WindowInsets.getNavigationBarInset(): Int {
    // On API 29 and above the bottom of the tappable element insets is used, otherwise the bottom
    // system window inset.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) tappableElementInsets.bottom else systemWindowInsetBottom
}

fun MaterialButton.setEnabled(backgroundColor: Int?) {
    // Posted, so it runs after pending layout; it only enables, and a null color leaves the
    // current tint.
    post {
        isEnabled = true
        if (backgroundColor != null) {
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }
}

fun View.setBorderlessSelectableBackground() {
    val outValue = TypedValue()
    // Resolves the theme attribute to a drawable resource id so the ripple follows the current
    // theme.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun TextView.setTextWithHtml(textWithHtml: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(textWithHtml, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        text = Html.fromHtml(textWithHtml)
    }
}

@Suppress("DEPRECATION")
fun View.applyStatusBarPadding() {
    // Replaces any other inset listener on the view; the top padding is overwritten, not added to,
    // so repeated inset dispatches do not accumulate, and insets are returned unconsumed for
    // children.
    setOnApplyWindowInsetsListener { _, insets ->
        setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
        insets
    }
}

fun View.applyNavigationBarPadding() {
    setOnApplyWindowInsetsListener { _, insets ->
        setPadding(paddingLeft, paddingTop, paddingRight, insets.getNavigationBarInset())
        insets
    }
}

@Suppress("DEPRECATION")
fun View.applyStatusBarMargin() {
    setOnApplyWindowInsetsListener { _, insets ->
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = insets.systemWindowInsetTop
            layoutParams = params
        }
        insets
    }
}

fun View.applyNavigationBarMargin() {
    setOnApplyWindowInsetsListener { _, insets ->
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.bottomMargin = insets.getNavigationBarInset()
            layoutParams = params
        }
        insets
    }
}

fun View.setOnClickListenerWithClickGuard(listener: (View) -> Unit) {
    setOnClickListenerWithClickGuard(listener, 500)
}

/**
 * Ignores clicks that follow the previous accepted click within [guardMillis].
 */
fun View.setOnClickListenerWithClickGuard(listener: (View) -> Unit, guardMillis: Int) {
    val view = this
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(clickedView: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < guardMillis) {
                return
            }
            lastClickTime = now
            listener(view)
        }
    })
}

fun View.setOnRepeatTouchListener(listener: (View) -> Unit, initialDelayMillis: Int = 500, repeatIntervalMillis: Int = 200) {
    // Timing of the repeats is left to RepeatTouchListener; this sets the view's touch listener,
    // replacing any earlier one.
    setOnTouchListener(RepeatTouchListener(initialDelayMillis, repeatIntervalMillis, View.OnClickListener { listener(it) }))
}

/**
 * Without contentEquals, contents compare through equals, which for data classes means every
 * constructor property.
 */
fun <T : Any> createItemCallback(itemEquals: (T, T) -> Boolean, contentEquals: ((T, T) -> Boolean)? = null): DiffUtil.ItemCallback<T> {
    return object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = itemEquals(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
                contentEquals?.invoke(oldItem, newItem) ?: (oldItem == newItem)
    }
}

/**
 * Runs action for 0 until this, so zero or a negative count runs nothing.
 */
fun Int.repeatIndexed(action: (Int) -> Unit) {
    for (index in 0 until this) {
        action(index)
    }
}

/**
 * A null attribute set skips the block entirely; the typed array is recycled even when the block
 * throws.
 */
fun AttributeSet?.useStyledAttributes(context: Context, @StyleableRes attrs: IntArray, block: (TypedArray) -> Unit) {
    if (this == null) {
        return
    }
    val typedArray = context.theme.obtainStyledAttributes(this, attrs, 0, 0)
    try {
        block(typedArray)
    } finally {
        typedArray.recycle()
    }
}

/**
 * Reads index 0 of the BrandAwareColor styleable; false when attrs are null or the attribute is
 * unset.
 */
fun isBrandAwareColor(set: AttributeSet?, context: Context): Boolean {
    var brandAware = false
    set.useStyledAttributes(context, R.styleable.BrandAwareColor) {
        brandAware = it.getBoolean(0, false)
    }
    return brandAware
}

/** The Single on io, its result on the main thread. */
fun <T> applySchedulers(single: z2.j<T>): z2.j<T> = single.l(Schedulers.io()).e(AndroidSchedulers.mainThread())

/** Hands the Single's value to onSuccess; errors go to the logger. */
fun <T> subscribeWith(single: z2.j<T>, onSuccess: (T) -> Any?): z2.r =
        z2.Subscription.of(single.subscribe(Action1<T> { onSuccess(it) }, OnErrorLogException()))
