// Stand-in for the Salto JustIN Mobile SDK's MasterDeviceManagerApi: only the members this app calls; no BLE lock is ever found, so an opening reports a timeout failure on the main thread after the scan window.
package com.saltosystems.justinmobile.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.saltosystems.justinmobile.sdk.exceptions.SaltoException;
import com.saltosystems.justinmobile.sdk.model.SaltoAccessKey;

public class MasterDeviceManagerApi implements IMasterDeviceManagerApi {

    static final long SCAN_WINDOW_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MasterDeviceManagerApi(Context context) throws SaltoException {
    }

    @Override
    public void startLockOpening(SaltoAccessKey key, final IMasterDeviceManagerResultAndDiscoverCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new SaltoException("Timeout: no lock found"));
            }
        }, SCAN_WINDOW_MS);
    }
}
