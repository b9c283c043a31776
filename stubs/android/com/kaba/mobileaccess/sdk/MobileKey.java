// Stand-in for the Kaba mobile access SDK's MobileKey: only the members this app calls; one key (card) the SDK holds.
package com.kaba.mobileaccess.sdk;

public class MobileKey {

    private final int index;
    private final String room;
    private final String validFrom;
    private final String validTo;

    MobileKey(int index, String room, String validFrom, String validTo) {
        this.index = index;
        this.room = room;
        this.validFrom = validFrom;
        this.validTo = validTo;
    }

    public int getIndex() {
        return index;
    }

    public String getRoom() {
        return room;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
