package com.stripe.android;

/** Tests only: the card payment service accepts every valid card, with a token of its own. */
public class PaidCards implements AutoCloseable {

    private final Stripe.Service before = Stripe.service;

    public PaidCards() {
        Stripe.service = card -> "tok_" + card.getLast4();
    }

    @Override
    public void close() {
        Stripe.service = before;
    }
}
