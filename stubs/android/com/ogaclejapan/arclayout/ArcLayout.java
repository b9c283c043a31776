// Stand-in for ArcLayout's ArcLayout: only the members this app calls; lays its children, centred, on a circle around its centre.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    private boolean freeAngle;
    private int axisRadius;
    private int radius;

    public ArcLayout(Context context) {
        super(context);
    }

    /** When true, each child sits at its LayoutParams.angle; otherwise children are spread evenly round the circle. */
    public void setFreeAngle(boolean freeAngle) {
        this.freeAngle = freeAngle;
        requestLayout();
    }

    /** Distance from the layout's centre to each child's centre. */
    public void setAxisRadius(int axisRadius) {
        this.axisRadius = axisRadius;
        requestLayout();
    }

    /** Radius of the arc itself; the children's placement depends on the axis radius only. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        child.measure(childSpec(lp.width, MeasureSpec.getSize(parentWidthMeasureSpec)),
                childSpec(lp.height, MeasureSpec.getSize(parentHeightMeasureSpec)));
    }

    private static int childSpec(int size, int parentSize) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
    }

    /** Angles are in degrees, clockwise from the right-hand side (screen coordinates, y down), as in Canvas.drawArc. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int count = getChildCount();
        int visible = 0;
        for (int i = 0; i < count; i++) if (getChildAt(i).getVisibility() != GONE) visible++;
        int index = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            float angle = freeAngle ? ((LayoutParams) child.getLayoutParams()).angle : 360f * index / visible;
            index++;
            double rad = Math.toRadians(angle);
            int x = cx + (int) Math.round(axisRadius * Math.cos(rad));
            int y = cy + (int) Math.round(axisRadius * Math.sin(rad));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The child's angle in degrees, used when the layout's free angle is on. */
        public float angle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
