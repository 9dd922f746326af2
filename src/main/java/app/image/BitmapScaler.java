/*
 * Scales a bitmap to fit inside newWidth by newHeight while keeping its aspect ratio. When the
 * result is a distinct bitmap, the source is recycled, so callers must not reuse the argument
 * afterwards.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import kotlin.jvm.internal.Intrinsics;


public final class BitmapScaler {
    public final Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(null, "bitmap");
            throw null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        RectF rectF = new RectF(0.0f, 0.0f, (float) width, (float) height);
        RectF rectF2 = new RectF(0.0f, 0.0f, newWidth, newHeight);
        Matrix matrix = new Matrix();
        // CENTER applies the smaller of the two scale factors. For example, 400x200 into 100x100
        // scales by 0.25 and yields a 100x50 bitmap, not 100x100.
        matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.CENTER);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // createBitmap may hand back the source itself, which must then stay usable
        if (createBitmap != bitmap) {
            bitmap.recycle();
        }
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "newBitmap");
        return createBitmap;
    }
}
