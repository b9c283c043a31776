// Stand-in for the Salto JustIN Mobile SDK's IMasterDeviceManagerResultAndDiscoverCallback: only the members this app calls; result of a lock opening.
package com.saltosystems.justinmobile.sdk.ble;

import com.saltosystems.justinmobile.sdk.exceptions.SaltoException;

public interface IMasterDeviceManagerResultAndDiscoverCallback {

    void onSuccess(int lockState);

    void onFailure(SaltoException exception);

    void onPeripheralFound();
}
