// Stand-in for the card payment SDK (Stripe): a card's token, as its service hands it out.
package com.stripe.android.model;

public class Token {
    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
