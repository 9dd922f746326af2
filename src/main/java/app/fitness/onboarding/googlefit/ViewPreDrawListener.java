/*
 * Runs once, just before the onboarding root view draws. It unregisters itself, starts the logo
 * and content animation, has the presenter's view update its buttons, and marks ready the page
 * that k.r picks from items, if there is one.
 */
package app.fitness.onboarding.googlefit;

import android.view.View;
import android.view.ViewTreeObserver;

import app.breadcrumb.BaseBreadCrumbFragment;

import y1.r.k;

public final class ViewPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener {
  public final OnboardingActivity host;

  public final View rootView;

  public ViewPreDrawListener(OnboardingActivity host, View rootView) {
    this.host = host;
    this.rootView = rootView;
  }

  @Override public final boolean onPreDraw() {
    // Removing the listener first keeps it from running again on later frames.
    this.rootView.getViewTreeObserver().removeOnPreDrawListener(this);
    OnboardingActivity.animateLogoAndContent(this.host);
    this.host.getPresenter().view.updateButtons();
    BaseBreadCrumbFragment page = k.r(this.host.items);
    if (page != null) {
      page.markReady();
    }
    // Returning true lets this draw go ahead.
    return true;
  }
}
