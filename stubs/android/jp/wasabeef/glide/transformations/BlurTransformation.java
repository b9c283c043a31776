// Stand-in for glide-transformations' BlurTransformation (Glide 3): only the members this app calls; blurs the bitmap with a box blur on a downscaled copy, then scales it back.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    /** Blur radius in pixels of the downscaled copy, which is SAMPLING times smaller than the source. */
    private static final int RADIUS = 6;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, 1, w, RADIUS);
        boxBlur(tmp, pixels, h, w, w, 1, RADIUS);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        if (small != toTransform) small.recycle();
        Bitmap result = Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
        if (result != blurred) blurred.recycle();
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one axis: lines are "lines" long,
     * "step" apart in the array is the next pixel of a line and "lineStep" apart is the next line.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ", sampling=" + SAMPLING + ")";
    }
}
