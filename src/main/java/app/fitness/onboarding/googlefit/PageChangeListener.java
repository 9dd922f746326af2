/*
 * Keeps the onboarding pages' ready flags in step with the pager. When a page is selected, the
 * page at that position is marked ready through markReady and every other page has ready cleared.
 * Scroll events are ignored. Each item in the host's items is cast to BaseBreadCrumbFragment, so
 * the list must hold only those.
 */
package app.fitness.onboarding.googlefit;

import androidx.viewpager.widget.ViewPager;

import app.core.external.lib.common.util.collections.Lists;
import app.breadcrumb.BaseBreadCrumbFragment;

public final class PageChangeListener
    implements ViewPager.OnPageChangeListener {
  public final OnboardingActivity presenter;

  public PageChangeListener(OnboardingActivity presenter) {
    this.presenter = presenter;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    int index = 0;
    for (final Object item : this.presenter.items) {
      // Guards against the int index wrapping negative past Integer.MAX_VALUE items.
      if (index < 0) {
        Lists.throwIndexOverflow();
      }
      BaseBreadCrumbFragment fragment = (BaseBreadCrumbFragment) item;
      if (index == position) {
        fragment.markReady();
      } else {
        fragment.ready = false;
      }
      index++;
    }
  }
}
