// Stand-in for the card payment service (Stripe's API behind its Android SDK), which can't be had here: no card
// can be charged, so every card the app sends is declined. Only a test may give the service another answer.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {

    /** What the service answers for a card: the id of its token, or null when the card is declined. */
    public interface Service {
        String tokenFor(Card card);
    }

    static Service service = card -> null;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Asks the service for a token of the card; the callback gets it, or the service's refusal. */
    public void createToken(Card card, TokenCallback callback) {
        String id = publishableKey == null || publishableKey.isEmpty() ? null : service.tokenFor(card);
        if (id == null) callback.onError(new Exception("Your card was declined."));
        else callback.onSuccess(new Token(id, card));
    }
}
