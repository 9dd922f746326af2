/*
 * Derives the address to load from the web page view's current URL, adding an in_app=1 query flag
 * to portal pages.
 */
package app.webpage.autologin;

import android.net.Uri;

import app.feature.tracking.event.AnalyticsTracker;
import user.profile.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.common.structure.presentation.base.BasePresenter;
import app.webpage.chrome.WebPageView;

import y1.a0.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginPresenter extends BasePresenter {

    public Navigator navigator;
    public UserProfile userSession;
    public AnalyticsTracker analytics;
    public WebPageView view;

    public final String getUrl() {
        WebPageView webPageView = this.view;
        // view must be set before getUrl is called; while it is null this throws an
        // uninitialised-property exception.
        if (webPageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Uri parse = Uri.parse(webPageView.getUrl());
        Intrinsics.checkExpressionValueIsNotNull(parse, "uri");
        String host = parse.getHost();
        String path = parse.getPath();
        // Portal pages get in_app=1, except autologin links and urls that already carry the flag.
        boolean z = (host != null ? i_2.c(host, "fitnessportal.example", false, 2) : false) && !(path != null && i_2.c(path, "/autologin", false, 2)) && parse.getQueryParameter("in_app") == null;
        // Only the presence of in_app is checked, so a portal URL carrying in_app=0 is returned
        // unchanged. A URL with no host, such as a bare path, fails the check and is also returned
        // unchanged.
        if (z) {
            parse = parse.buildUpon().appendQueryParameter("in_app", "1").build();
        }
        String uri = parse.toString();
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
        return uri;
    }
}
