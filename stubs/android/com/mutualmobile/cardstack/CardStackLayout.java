// Stand-in for mutualmobile's CardStack library (not served by any registry): a stack of cards, each laid a header's
// height below the one before (the later ones over the earlier); a tap on a card selects it, which opens it out over
// the others, and restoreCards stacks them again.
package com.mutualmobile.cardstack;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CardStackLayout extends FrameLayout {

    private CardStackAdapter adapter;
    private View selected = null;
    private boolean parallax = true;

    public CardStackLayout(Context context) {
        super(context);
    }

    public void setParallaxEnabled(boolean enabled) {
        parallax = enabled;
    }

    public void setAdapter(CardStackAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View card = adapter.createView(i, this);
            addView(card);
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected == null) select(card);
                    else restoreCards();
                }
            });
        }
        restoreCards();
    }

    /** Height of a card's visible strip in the stack. */
    private int header() {
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.11);
    }

    private void select(View card) {
        selected = card;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.setVisibility(c == card ? VISIBLE : GONE);
            c.setTranslationY(0);
        }
    }

    public boolean isCardSelected() {
        return selected != null;
    }

    public void restoreCards() {
        selected = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
            getChildAt(i).setTranslationY(i * header());
        }
    }
}
