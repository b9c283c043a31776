// Stand-in for the Salto JustIN Mobile SDK's SaltoAccessKey: only the members this app calls; holds the key's binary as given.
package com.saltosystems.justinmobile.sdk.model;

public class SaltoAccessKey {

    private final String binary;

    public SaltoAccessKey(String binary) {
        this.binary = binary;
    }

    /** Whether the key carries a binary a lock can read. */
    public boolean hasData() {
        return binary != null && !binary.isEmpty();
    }
}
