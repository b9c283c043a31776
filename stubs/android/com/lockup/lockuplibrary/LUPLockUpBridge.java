// Stand-in for the Lockup library's LUPLockUpBridge: only the members this app calls; keeps permissions, listeners and
// the scanning state locally. One lock is in range (a test can take it away): a scan discovers it two seconds later, and
// it opens the door asked for while the bridge holds a permission. Listeners are called on the library's own thread.
package com.lockup.lockuplibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LUPLockUpBridge {

    public interface DeviceListener {
        void onDiscoverDevicesWithSerialNumbers(List<String> serialNumbers);
    }

    public interface OpenDoorListener {
        void onOpenDoor(String serialNumber);
    }

    static final long DISCOVERY_MS = 2000;

    /** Serial number of the lock in range of the phone, null for none. */
    public static String lockInRange = "LOCK-1";

    private final List<String> permissions = new ArrayList<>();
    private DeviceListener deviceListener;
    private OpenDoorListener openDoorListener;
    private boolean scanning;

    public LUPLockUpBridge(Context context) {
    }

    public void setDeviceListener(DeviceListener listener) {
        deviceListener = listener;
    }

    public void setOpenDoorListener(OpenDoorListener listener) {
        openDoorListener = listener;
    }

    public void setPermissions(List<String> tokens) {
        permissions.clear();
        permissions.addAll(tokens);
    }

    public void clearPermissions() {
        permissions.clear();
    }

    /** Starts looking for locks: the lock in range, if any, is reported to the device listener. */
    public void startScan() {
        scanning = true;
        final String lock = lockInRange;
        if (lock == null) return;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(DISCOVERY_MS);
                } catch (InterruptedException ignored) {
                }
                DeviceListener listener = deviceListener;
                if (scanning && listener != null) listener.onDiscoverDevicesWithSerialNumbers(Collections.singletonList(lock));
            }
        }.start();
    }

    public void stopScan() {
        scanning = false;
    }

    /** The door opens when a lock is in range and the bridge holds a permission; the open-door listener is told. */
    public void openDoorWithSerialNumber(String serialNumber) {
        OpenDoorListener listener = openDoorListener;
        if (lockInRange != null && !permissions.isEmpty() && listener != null) listener.onOpenDoor(serialNumber);
    }
}
