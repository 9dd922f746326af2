/*
 * Handles a throwable from a sync stream. Network failures and API responses with 5xx statuses are
 * saved to preferences as a readable message and handed to the subscriber's a method. Every other
 * throwable, ApiException or not, goes to b as the value 0.
 */
package app.sync2;

import app.data.errors.ApiException;
import platform.app.common.BaseApplication;
import app.di.AppComponent;
import app.res.StringIds;
import app.resources.ResourceProvider;
import app.ui.viewutils.ViewUtils;
import app.util.helpers.CommonHelpers;

import java.util.Locale;

import z2.p;
import z2.t.b;

public class ApiErrorHandler implements b {

    public p<? super Long> subscriber;

    public ApiErrorHandler(p<? super Long> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object o) {
        Throwable t = (Throwable) o;
        if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            // Only statuses 500 to 599 count here; a 404, for example, takes the else branch and
            // is reported as 0.
            if (apiException.response.isNetworkError() || (apiException.response.statusCode >= 500 && apiException.response.statusCode < 600)) {
                String message = apiException.getErrorMessage();

                ResourceProvider resources = ((AppComponent) ViewUtils.getAppComponent()).resourceProvider();

                final String s1 = resources.getString2(StringIds.error);
                final String s2 = resources.getString2(StringIds.try_again_later);

                // The stored text reads as error label, colon, the API message, then the try-again
                // text; SyncFailedAction later resets the pref to an empty string.
                final String format = String.format(Locale.ENGLISH, "%s: %s %s", s1, message, s2);

                CommonHelpers.putStringPreference(BaseApplication.AppContext.preferences, "latest_api_error", format);

                subscriber.a((ApiException) t);
            } else {
                subscriber.b(0L);
            }
        } else {
            subscriber.b(0L);
        }
    }
}
