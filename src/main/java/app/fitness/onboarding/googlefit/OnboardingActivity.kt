/*
 * Hosts onboarding pages in a ViewPager that cannot be swiped and that subclasses fill by
 * overriding defaultPages. The base class supplies no pages, so it completes onboarding straight
 * away. onCreate sets up layout and injection, parks the content below the screen, and removes
 * fragments already held by the manager. It then copies the pages into items, wires the pager,
 * buttons and presenter, and registers a pre-draw listener that starts the intro animation. The
 * button, back and skip flows all go through presenter.view, which is this activity.
 * presenter.view is only assigned near the end of onCreate, so those callbacks depend on onCreate
 * having completed.
 */
package app.fitness.onboarding.googlefit

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.breadcrumb.BaseBreadCrumbFragment
import velrato.android.common.structure.presentation.base.BaseActivity
import app.common.dialog.text.DialogFactory
import app.common.dialog.text.DialogListener
import app.common.util.ViewUtils
import app.ui.insets.InsetsListener
import app.fitness.onboarding.presenter.OnboardingPresenter
import app.di.ComponentProvider
import app.injection.OnboardingComponent
import com.crashlytics.android.Crashlytics
import velrato.android.virtuagym.pro.sweatequityfit.R
import kotlinx.android.synthetic.main.activity_onboarding.*

/**
 * Holds the onboarding pages and uses a pager to slide between them.
 */
@SuppressLint("Registered")
open class OnboardingActivity : BaseActivity(), OnboardingPresenter.FitnessCardView, BaseBreadCrumbFragment.BreadCrumbListener {
    // Set by injectDependencies; it must be set before onCreate assigns presenter.view.
    lateinit var presenter: OnboardingPresenter

    private lateinit var dialogFactory: DialogFactory

    lateinit var adapter: OnboardingPagerAdapter
    // Backing list for the pager adapter; its order is the page order, and its size drives
    // isLastPage and hasPages.
    @JvmField
    val items = ArrayList<BaseBreadCrumbFragment>()

    // Subclasses override this to supply their pages; the empty default makes onCreate complete
    // onboarding immediately.
    open val defaultPages: List<BaseBreadCrumbFragment>
        get() = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        injectDependencies()

        setStatusBarColor()
        setNonGestureBarColor(R.color.navigation_transparency_light, layout_holder)

        company_logo.setImageResource(R.drawable.img_branding_logo)
        layout_holder.setBackgroundColor(resources.getColor(R.color.access_screen_background))
        arc.setColorFilter(resources.getColor(R.color.access_screen_background), PorterDuff.Mode.SRC_IN)

        // The top margin is the status bar height plus the small logo height, e.g. 63 px + 112 px
        // = 175 px, so the content sits below the shrunk logo.
        content_holder.layoutParams = (content_holder.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                    0,
                    statusBarHeight + resources.getDimension(R.dimen.onboarding_logo_small_height).toInt(),
                    0,
                    0
            )
        }

        // Initialise content holder Y offset below the screen.
        content_holder.y = resources.displayMetrics.heightPixels.toFloat()

        // Remove any existing fragments
        supportFragmentManager.fragments.map {
            // Each removal is committed synchronously, so the pager starts from the instances in
            // items rather than from fragments the manager already held.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }

        defaultPages.mapTo(items) { it }

        adapter = OnboardingPagerAdapter(supportFragmentManager)
        view_pager.adapter = adapter
        // Swiping is disabled, so pages change only through goToNextPage.
        view_pager.isPagingEnabled = false
        view_pager.addOnPageChangeListener(PageChangeListener(this))

        ViewUtils.setDebouncedClickListener(primary_button, OnboardingClickListener(0, this))
        ViewUtils.setDebouncedClickListener(secondary_button, OnboardingClickListener(1, this))

        empty_spacing.setOnApplyWindowInsetsListener(InsetsListener(empty_spacing))

        // Must come before completeOnboarding and before any button callback, since all of them
        // reach this activity through presenter.view.
        presenter.view = this

        // Finish onboarding right away when there are no pages to show.
        if (!hasPages()) {
            presenter.completeOnboarding()
        }

        // Trigger the initial animation after the layout is complete.
        window.decorView.let { decorView ->
            decorView.viewTreeObserver.addOnPreDrawListener(ViewPreDrawListener(this, decorView))
        }
    }

    // Uses zero-based indexes, e.g. with 3 pages, index 2 gives 3 >= 3, which is true. With no
    // pages, 1 >= 0 is also true.
    override fun isLastPage(): Boolean {
        return view_pager.currentItem + 1 >= items.size
    }

    override fun onBackPressed() {
        // Back never moves to the previous page; it always asks whether to skip onboarding.
        presenter.view.showSkipDialog()
    }

    // On the last page this completes onboarding; otherwise it advances one page and relabels the
    // buttons for the new page.
    override fun onPrimaryAction() {
        if (presenter.view.isLastPage()) {
            presenter.completeOnboarding()
        } else {
            presenter.view.goToNextPage()
            presenter.view.updateButtons()
        }
    }

    // The secondary button does not change the page; it only refreshes the button state.
    override fun onSecondaryAction() {
        presenter.view.updateButtons()
    }

    override fun showSkipDialog() {
        val dialog = dialogFactory.createDescriptionDialog(R.string.skip_onboarding, getString(R.string.onboarding_not_finished), R.string.skip)
        dialog.dialogListener = object : DialogListener {
            // Before navigating home, the current page's loadData is called, so that page's data
            // is handled even though the user skips.
            override fun onPositiveClicked(dialog: Dialog?) {
                dialog?.dismiss()
                val onboardingPresenter = presenter
                onboardingPresenter.view.getCurrentPage().loadData()
                onboardingPresenter.navigator.navigateToHome()
            }

            override fun onNegativeClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    // An out-of-range index is logged to Crashlytics instead of crashing; onPrimaryAction only
    // calls this when the current page is not the last.
    override fun goToNextPage() {
        val nextItem = view_pager.currentItem + 1
        try {
            view_pager.setCurrentItem(nextItem, true)
        } catch (e: IndexOutOfBoundsException) {
            Crashlytics.log(e.message)
        }
    }

    // The primary label comes from the page's layoutResId and the secondary label from its
    // titleResId. When the secondary button shows, the primary button's bottom margin is 0; when
    // it is hidden, the margin is keyline1.
    override fun updateButtons() {
        val currentFragment = getCurrentPage()
        primary_button.text = getString(currentFragment.layoutResId)
        val spacingHeight: Int
        if (currentFragment.shouldShowBackButton()) {
            ViewUtils.show(secondary_button)
            secondary_button.text = getString(currentFragment.titleResId)
            spacingHeight = 0
        } else {
            ViewUtils.hide(secondary_button)
            spacingHeight = resources.getDimension(R.dimen.keyline1).toInt()
        }
        primary_button.layoutParams = (primary_button.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = spacingHeight
        }
    }

    override fun getCurrentPage(): BaseBreadCrumbFragment {
        val position = view_pager.currentItem
        // Returns the instance held in items, the same list the adapter reads, cast back to a
        // page.
        return adapter.getItem(position) as BaseBreadCrumbFragment
    }

    override fun hasPages(): Boolean {
        return items.size > 0
    }

    // Open so subclasses can supply their own component; it must set presenter and dialogFactory,
    // which onCreate and showSkipDialog use.
    open fun injectDependencies() {
        val component = ComponentProvider.getOnboardingComponent(this) as OnboardingComponent
        presenter = component.presenter()
        component.appComponent().preferences()
        component.appComponent().goalColor()
        dialogFactory = component.dialogFactory()
    }

    // The ViewPropertyAnimator starts by itself. It waits 600 ms, then moves for 400 ms, the same
    // timing the logo resize uses.
    private fun animateViewY(view: View, newPosition: Float) {
        // Animate the view vertically to the given position.
        view
                .animate()
                .y(newPosition)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(600)
                .duration = 400L
    }


    // Reads items directly, so the page count always matches the list's current size.
    inner class OnboardingPagerAdapter internal constructor(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Fragment {
            return items[position]
        }
    }

    companion object {
        @JvmStatic
        fun animateLogoAndContent(activity: OnboardingActivity) {
            // Animate the logo and content upwards.
            activity.findViewById<ImageView>(R.id.company_logo).clearAnimation()
            // The logo's target y is the toolbar height plus half the small logo height, e.g. 56 +
            // 0.5 × 112 = 112 px.
            val toolbarSize = ViewUtils.getToolbarHeight(activity.resources)
            val logoHeight = toolbarSize + activity.resources.getDimension(R.dimen.onboarding_logo_small_height) * 0.5f

            activity.animateViewY(activity.findViewById(R.id.company_logo), logoHeight)

            // Animate the size of the view.
            val logoView = activity.findViewById<View>(R.id.company_logo) as ImageView
            // The logo shrinks from its current height to the small height with the same 600 ms
            // delay and 400 ms duration, so the shrink runs alongside the slide.
            ValueAnimator.ofFloat(logoView.height.toFloat(), activity.resources.getDimension(R.dimen.onboarding_logo_small_height)).apply {
                duration = 400
                startDelay = 600
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(LogoScaleListener(logoView))
            }.start()

            activity.findViewById<ConstraintLayout>(R.id.content_holder).clearAnimation()
            // The content slides up from its start just below the screen to the status bar height
            // plus the small logo height, the same sum used for its top margin in onCreate.
            val contentHeight = activity.statusBarHeight + activity.resources.getDimension(R.dimen.onboarding_logo_small_height)
            activity.animateViewY(activity.findViewById(R.id.content_holder), contentHeight)
        }
    }
}
