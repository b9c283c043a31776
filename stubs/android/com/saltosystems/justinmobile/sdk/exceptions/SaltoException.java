// Stand-in for the Salto JustIN Mobile SDK's SaltoException: only the members this app calls; the error a lock opening reports.
package com.saltosystems.justinmobile.sdk.exceptions;

public class SaltoException extends Exception {

    public SaltoException(String message) {
        super(message);
    }
}
