// Stand-in for the device's secure element (its SDK can't be had here): applets are opened and closed by
// their AID, and every command APDU sent to an open applet is answered with the status word 90 00 (done).
package com.helixion.secureelement;

import java.util.HashSet;
import java.util.Set;

public class SecureElement {

    private final Set<String> open = new HashSet<String>();

    public void open(String aid) throws SeConnectionException {
        if (aid == null || aid.isEmpty()) throw new SeConnectionException("no application " + aid);
        open.add(aid);
    }

    public void close(String aid) {
        open.remove(aid);
    }

    public byte[] exchange(String aid, byte[] command) throws SeConnectionException {
        if (!open.contains(aid)) throw new SeConnectionException("application not open: " + aid);
        return new byte[]{(byte) 0x90, 0x00};
    }
}
