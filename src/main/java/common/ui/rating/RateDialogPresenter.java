/*
 * Both answers write the rate-done flag through RateDialogPrefs; only rate also leaves the app for
 * the store.
 */
package common.ui.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Acts on the user's answer in the rate dialog; the session guard decides when the dialog is
 * offered.
 */
public class RateDialogPresenter {
    public final Context context;
    public final RateDialogPrefs rateDialogPrefs;

    public RateDialogPresenter(Context context, RateDialogPrefs rateDialogPrefs) {
        this.context = context;
        this.rateDialogPrefs = rateDialogPrefs;
    }

    /** Opens the app's store page and never asks again. */
    public void rate() {
        // The flag is saved before the store is opened, so it holds even when no store app is
        // found.
        rateDialogPrefs.setRateDone();
        Uri page = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity, and
            // starting an activity from a non-activity context without it throws.
            context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No store app on the device: there is nowhere to rate.
        }
    }

    /** The user does not want to rate: never ask again. */
    public void decline() {
        rateDialogPrefs.setRateDone();
    }
}
