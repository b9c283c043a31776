// Stand-in for the card payment SDK (Stripe): a card typed by the user, checked before it is sent.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? "" : cvc.trim();
    }

    /** A number that passes the Luhn check, a month of this year or later, and a 3 or 4 digit code. */
    public boolean validateCard() {
        if (!number.matches("\\d{12,19}") || !cvc.matches("\\d{3,4}") || expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) return false;
        Calendar now = Calendar.getInstance();
        if (expYear < now.get(Calendar.YEAR) || (expYear == now.get(Calendar.YEAR) && expMonth < now.get(Calendar.MONTH) + 1)) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    public String getLast4() {
        return number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    /** The card's network, from its first digits. */
    public String getBrand() {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("5[1-5].*|2[2-7].*")) return "MasterCard";
        if (number.matches("3[47].*")) return "American Express";
        return "Unknown";
    }
}
