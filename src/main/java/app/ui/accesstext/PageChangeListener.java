package app.ui.accesstext;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener which is called if/when any page change action
 * happens in the view pager.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CarouselFragment fragment;

    public PageChangeListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page. The page transformer and the auto scroll read it
        // from here.
        this.fragment.currentPosition = position;

        // Make all other images invisible, as an extra safety measure.
        // Under certain conditions, they linger on the screen, and this fixes that.
        int size = this.fragment.imageViews.size();
        // Only the image at currentPosition is left untouched.
        for (int index = 0; index < size; index++) {
            if (index != this.fragment.currentPosition) {
                this.fragment.imageViews.get(index).setAlpha(0.0f);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Disable the auto scroller and immediately restart it.
        this.fragment.compositeDisposable.b();
        // Clearing first leaves a single timer. Any page change, swiped or automatic, restarts the
        // five second wait.
        this.fragment.startAutoScroll();
    }
}
