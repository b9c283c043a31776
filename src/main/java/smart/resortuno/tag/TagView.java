package smart.resortuno.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips laid in lines, left to right, wrapping to a new line (lineMargin apart) when one is full.
 * A tapped chip tells the OnTagClickListener its index.
 */
public class TagView extends ViewGroup {

    private final List<Tag> tags = new ArrayList<Tag>();
    private OnTagClickListener listener;
    private int lineMargin;

    public TagView(Context context) {
        super(context);
    }

    public void setLineMargin(int lineMargin) {
        this.lineMargin = lineMargin;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void addTag(Tag tag) {
        final int position = tags.size();
        tags.add(tag);
        TextView chip = new TextView(getContext());
        int pad = (int) (getResources().getDisplayMetrics().density * 8);
        chip.setPadding(pad * 2, pad, pad * 2, pad);
        chip.setText(tag.text);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTagClick(position, tags.get(position));
            }
        });
        addView(chip);
        pinta(position);
    }

    public void setTypeFace(int position, android.graphics.Typeface typeface) {
        tags.get(position).typeface = typeface;
        pinta(position);
    }

    public void setlayoutColor(int position, int color) {
        tags.get(position).layoutColor = color;
        pinta(position);
    }

    public void setlayoutBorderColor(int position, int color) {
        tags.get(position).layoutBorderColor = color;
        pinta(position);
    }

    public void setlayoutTextColor(int position, int color) {
        tags.get(position).tagTextColor = color;
        pinta(position);
    }

    private void pinta(int position) {
        Tag tag = tags.get(position);
        TextView chip = (TextView) getChildAt(position);
        if (tag.typeface != null) chip.setTypeface(tag.typeface);
        chip.setTextColor(tag.tagTextColor);
        StateListDrawable fondo = new StateListDrawable();
        fondo.addState(new int[]{android.R.attr.state_pressed}, forma(tag, tag.layoutColorPress));
        fondo.addState(new int[]{}, forma(tag, tag.layoutColor));
        chip.setBackground(fondo);
    }

    private GradientDrawable forma(Tag tag, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(tag.layoutBorderSize, tag.layoutBorderColor);
        d.setCornerRadius(tag.radius * getResources().getDisplayMetrics().density);
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ancho = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) ancho = Integer.MAX_VALUE;
        int x = 0, y = 0, altoLinea = 0, maxX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.measure(MeasureSpec.makeMeasureSpec(ancho, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + c.getMeasuredWidth() > ancho) {
                x = 0;
                y += altoLinea + lineMargin;
                altoLinea = 0;
            }
            x += c.getMeasuredWidth() + lineMargin;
            maxX = Math.max(maxX, x - lineMargin);
            altoLinea = Math.max(altoLinea, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxX, widthMeasureSpec), resolveSize(y + altoLinea, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int ancho = r - l;
        int x = 0, y = 0, altoLinea = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x > 0 && x + c.getMeasuredWidth() > ancho) {
                x = 0;
                y += altoLinea + lineMargin;
                altoLinea = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + lineMargin;
            altoLinea = Math.max(altoLinea, c.getMeasuredHeight());
        }
    }
}
