/*
 * Draws a scrolling row of tab labels for a ViewPager, with an underline that slides between tabs
 * as the pages scroll. setViewPager adds a page-change listener: its scroll callback stores the
 * position and offset and repaints, and its selection callback restyles the texts, centres the
 * chosen tab and tells listenerPage. notifyDataSetChanged rebuilds one TextView per adapter page,
 * and pintaTextos restyles them. onDraw reads the same position and offset to place the underline
 * and separators. Setters that change tab layout rebuild the tabs, setters that change text style
 * only restyle them, and setters that change drawing only invalidate.
 */
package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Tab strip of a ViewPager: one tab per page (its page title), the selected one underlined with the
 * indicator colour and, optionally, thin separators between tabs. The tab texts take the template
 * fonts of the focus/normal keys when given, else the plain colours and sizes.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds one TextView per page; pintaTextos casts every child to TextView, so only tabs built
     * by notifyDataSetChanged belong here.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page, as ViewPager
     * reports it; onDraw blends the underline between the two tabs by this amount.
     */
    private float currentOffset = 0f;
    private int indicatorColor = Color.WHITE;
    private int indicatorHeight;
    private int dividerPadding = 0;
    private boolean verticalSeparators = false;
    private int textColor = Color.LTGRAY;
    private int textColorSelected = Color.WHITE;
    private int textSize = 14;
    private int textSizeSelected = 14;
    /**
     * Zero means each tab gets weight 1 and they split the width evenly; a positive value gives
     * every tab that fixed pixel width.
     */
    private int textTabSize = 0;
    private int margenCentral = 0;
    private String textKeyFocus = null;
    private String textKeyNormal = null;
    private smart.resortuno.elment_interface.PageListenerChange listenerPage = null;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        // Stretches the container to the strip's width when the tabs are narrower, which the
        // weighted zero-width tabs need to share the space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline and separators would
        // never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // Three dp converted to pixels; at density 2.0 the bar is 6 px tall.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Read now so the first pintaTextos highlights the page already showing, before any page
        // callback arrives.
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the left page of the pair being dragged between, and positionOffset
                // is how far the next one has come in.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Cleared so the underline sits fully under the selected tab rather than part-way
                // toward the next one.
                currentOffset = 0f;
                pintaTextos();
                View tab = tabsContainer.getChildAt(position);
                // Scrolls so the tab is centred, clamped at 0; a tab at left 600 and width 200 in
                // a 1000 px strip scrolls to 600 - 400 = 200.
                if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                invalidate();
                if (listenerPage != null) listenerPage.onSelectedPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs at once; if the pager has no adapter yet, the strip stays empty until
        // notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        // Clears the tabs before the null check, so with no pager or no adapter the strip ends up
        // empty rather than stale.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy per pass, so each click listener selects its own tab's page and not the
            // loop's last value.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(margenCentral, 0, margenCentral, 0);
            LinearLayout.LayoutParams lp = textTabSize > 0
                    ? new LinearLayout.LayoutParams(textTabSize, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            tab.setLayoutParams(lp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        // New tabs start unstyled, so they are painted here with the selected or normal look.
        pintaTextos();
    }

    private void pintaTextos() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentPosition;
            String key = selected ? textKeyFocus : textKeyNormal;
            // A key that Utils.checkStr accepts wins over the plain colour and size fields;
            // otherwise those fields are used, with sizes in sp.
            if (Utils.checkStr(key)) {
                Funciones_Utilidades.Pon_Atributos_texto(getContext(), key, tab, 4, Gravity.CENTER, margenCentral, 0, margenCentral, 0);
            } else {
                tab.setTextColor(selected ? textColorSelected : textColor);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSizeSelected : textSize);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) return;
        int height = getHeight();
        // Clamped so a position past the last tab, for example after a rebuild with fewer pages,
        // still finds a tab to underline.
        View current = tabsContainer.getChildAt(Math.min(currentPosition, tabsContainer.getChildCount() - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // Blends only when there is a next tab; with offset 0.25, a current left of 0 and a next
        // left of 200, the underline starts at 50.
        if (currentOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        paint.setColor(indicatorColor);
        // The bar spans the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        if (verticalSeparators) {
            // Separators take the unselected text colour.
            paint.setColor(textColor);
            for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                // A 1 px line at the right edge of every tab but the last, inset by dividerPadding
                // at the top and the bottom.
                canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
            }
        }
    }

    /** Told each time a page is selected. */
    public void setListenerPage(smart.resortuno.elment_interface.PageListenerChange listener) {
        listenerPage = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    public void setVerticalSeparators(boolean separators) {
        verticalSeparators = separators;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        pintaTextos();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        pintaTextos();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        textSize = size;
        pintaTextos();
    }

    public void setTextSizeSelected(int size) {
        textSizeSelected = size;
        pintaTextos();
    }

    /** Width in pixels of each tab (0: the tabs share the strip's width). */
    public void setTextTabSize(int width) {
        textTabSize = width;
        notifyDataSetChanged();
    }

    /** Template font key of the selected tab. */
    public void setTextKeyFocus(String key) {
        textKeyFocus = key;
        pintaTextos();
    }

    /** Template font key of the other tabs. */
    public void setTextKeyNormal(String key) {
        textKeyNormal = key;
        pintaTextos();
    }

    /** Horizontal padding in pixels on each side of a tab's text. */
    public void setMargen_central(int margen) {
        margenCentral = margen;
        notifyDataSetChanged();
    }
}
