// Stand-in for the Lockup library's LUPLockUpBridge: only the members this app calls; keeps permissions, listeners and the scanning state locally; a scan discovers no lock, so no door is ever opened.
package com.lockup.lockuplibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LUPLockUpBridge {

    public interface DeviceListener {
        void onDiscoverDevicesWithSerialNumbers(List<String> serialNumbers);
    }

    public interface OpenDoorListener {
        void onOpenDoor(String serialNumber);
    }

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

    /** Starts looking for locks; none is in range, so the device listener is never called. */
    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    /** The door is not in range, so it does not open and the open-door listener is not called. */
    public void openDoorWithSerialNumber(String serialNumber) {
    }
}
