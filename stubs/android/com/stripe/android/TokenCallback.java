// Stand-in for the card payment SDK (Stripe): the answer to a token request.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
