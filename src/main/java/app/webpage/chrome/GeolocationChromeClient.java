/*
 * Answers a web page's geolocation prompt through the hosting activity's permission requester,
 * asking for fine and coarse location. The outcome is reported back to the WebView through the
 * given callback. The activity's permissionRequester must be set before any page asks for
 * location, or an uninitialised-property exception is thrown.
 */
package app.webpage.chrome;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;

import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;


import z2.t.b;

public final class GeolocationChromeClient extends WebChromeClient {
    public final WebPageActivity activity;

    public GeolocationChromeClient(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissions.Callback callback) {
        // Both permissions are requested in one call, and the answer is handled as a single
        // granted or denied result.
        String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionRequester permissionRequester = this.activity.permissionRequester;
        if (permissionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionRequester");
            throw null;
        }
        permissionRequester.requestPermissions(strArr, new b<PermissionResult>() {
            @Override
            public void call(PermissionResult permissionResult) {
                Intrinsics.checkExpressionValueIsNotNull(permissionResult, "it");
                if (permissionResult.isGranted()) {
                    GeolocationPermissions.Callback callback1 = callback;
                    if (callback1 != null) {
                        // Passing true for retain makes the WebView remember the grant for this
                        // origin. A denial is not retained, so the page can ask again later.
                        callback1.invoke(str, true, true);
                    }
                } else {
                    GeolocationPermissions.Callback callback2 = callback;
                    if (callback2 != null) {
                        callback2.invoke(str, false, false);
                    }
                }
            }
        });
    }
}
