// Stand-in for the Salto JustIN Mobile SDK's IMasterDeviceManagerApi: only the members this app calls; opens a BLE lock with a key.
package com.saltosystems.justinmobile.sdk.ble;

import com.saltosystems.justinmobile.sdk.model.SaltoAccessKey;

public interface IMasterDeviceManagerApi {

    void startLockOpening(SaltoAccessKey key, IMasterDeviceManagerResultAndDiscoverCallback callback);
}
