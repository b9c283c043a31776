package smart.resortuno.elment_interface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Bitmaps drawn in code for view backgrounds.
 */
public class UtilsDraw {

    /** A width x height rectangle of the colour with corners of the given radius. */
    public static Bitmap CreateBackground(int width, int height, int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }

    /** Same rectangle with a border of stroke pixels in strokeColor. */
    public static Bitmap CreateBackgroundBorder(int width, int height, int radius, int color, int stroke, int strokeColor) {
        Bitmap bitmap = CreateBackground(width, height, radius, color);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(strokeColor);
        float m = stroke / 2f;
        canvas.drawRoundRect(new RectF(m, m, width - m, height - m), radius, radius, paint);
        return bitmap;
    }

    /**
     * Draws text on canvas in lines (broken at new lines and where a line gets wider than rect)
     * of at most maxLineas, interlineado times the size apart, centred vertically on y; x is
     * placed by the paint's alignment.
     */
    public static void drawMultilineText(String text, int x, int y, Paint paint, Canvas canvas, float size, Rect rect,
                                         int maxLineas, int interlineado) {
        ArrayList<String> lineas = new ArrayList<String>();
        for (String parrafo : text.split("\n")) {
            do {
                int n = Math.max(1, paint.breakText(parrafo, true, Math.max(rect.width(), 1), null));
                lineas.add(parrafo.substring(0, Math.min(n, parrafo.length())));
                parrafo = parrafo.substring(Math.min(n, parrafo.length()));
            } while (parrafo.length() > 0);
        }
        int total = Math.min(lineas.size(), Math.max(maxLineas, 1));
        float alto = size * Math.max(interlineado, 1);
        float base = y - (total - 1) * alto / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < total; i++) {
            canvas.drawText(lineas.get(i), x, base + i * alto, paint);
        }
    }
}
