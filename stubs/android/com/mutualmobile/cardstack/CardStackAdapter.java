// Stand-in for mutualmobile's CardStack library (not served by any registry): the cards of a CardStackLayout.
package com.mutualmobile.cardstack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class CardStackAdapter {

    protected final Context context;

    public CardStackAdapter(Context context) {
        this.context = context;
    }

    public abstract int getCount();

    /** The card at that position, built for the stack (container). */
    public abstract View createView(int position, ViewGroup container);
}
