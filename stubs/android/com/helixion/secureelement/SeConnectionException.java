// Stand-in for the secure-element SDK's connection error (the SDK is the device maker's and can't be had here).
package com.helixion.secureelement;

public class SeConnectionException extends Exception {

    public SeConnectionException(String message) {
        super(message);
    }
}
