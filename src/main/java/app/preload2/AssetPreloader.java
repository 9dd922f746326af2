/*
 * Base for asset loaders: it opens an AssetFile entry through the context's AssetManager, using
 * the path the entry builds.
 */
package app.preload2;

import android.content.Context;

import androidx.annotation.Nullable;

import app.plan.sync.Logger;

import java.io.IOException;
import java.io.InputStream;

public abstract class AssetPreloader {
    public Context context;

    public AssetPreloader(Context context) {
        this.context = context;
    }

    @Nullable
    public InputStream openAsset(AssetFile assetFile) {
        String path = assetFile.getFilePath(context);

        try {
            return this.context.getAssets().open(path);
        } catch (IOException e) {
            Logger.logException(e);
            // The IOException is logged and never reaches the caller, so callers must check for
            // null.
            return null;
        }
    }
}
