/*
 * Names the JSON asset files loaded at preload and builds each one's asset path by filling its
 * file name into the format string resource StringIds.assetpath_preload_i18n.
 */
package app.preload2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.res.StringIds;

public enum AssetFile {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODY_METRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    public String mFileName;

    private AssetFile(String fileName) {
        this.mFileName = fileName;
    }

    @NonNull
    public String getFilePath(Context context) {
        return String.format(context.getString(StringIds.assetpath_preload_i18n), this.mFileName);
    }
}
