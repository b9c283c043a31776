// Stand-in for the secure-element SDK's byte helpers (the SDK can't be had here): only the member the app calls.
package com.helixion.utilities;

public class ByteArray {

    /** The unsigned big-endian 16-bit value at offset. */
    public static int getShortBE(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    }
}
