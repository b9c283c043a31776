package smart.resortuno.tag;

import android.graphics.Color;
import android.graphics.Typeface;

/** A chip of a TagView: its text and look (fill, fill while pressed, border, text colour, corner radius in dp). */
public class Tag {

    public final String text;
    public Typeface typeface;
    public int tagTextColor = Color.BLACK;
    public int layoutColor = Color.TRANSPARENT;
    public int layoutColorPress = Color.LTGRAY;
    public int layoutBorderColor = Color.GRAY;
    public int layoutBorderSize = 1;
    public float radius;

    public Tag(String text) {
        this.text = text;
    }
}
