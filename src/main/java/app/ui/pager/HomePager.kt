package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.widget.presenter.WidgetPresenter

/**
 * The home screen's pages, one per bottom navigation tab. A page that is a [WidgetView] hears
 * when it is shown or hidden.
 */
class HomePager(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
        ViewPager.OnPageChangeListener {

    interface WidgetView {
        fun onVisible()
        fun onInvisible()
        fun onPageSelected(position: Int)
        fun hideSnackbar(position: Int) {}
        fun scrollToTop() {}
        fun onTitleChanged(title: String?) {}
    }

    val pages: MutableList<Fragment> = mutableListOf()

    override fun getCount() = pages.size

    override fun getItem(position: Int) = pages[position]

    override fun onPageSelected(position: Int) {
        pages.forEachIndexed { index, page ->
            if (page is WidgetView) {
                if (index == position) page.onVisible() else page.onInvisible()
                page.onPageSelected(position)
            }
            if (page is WidgetPresenter.WidgetView) {
                if (index == position) page.onBecomeVisible() else page.markHidden()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
