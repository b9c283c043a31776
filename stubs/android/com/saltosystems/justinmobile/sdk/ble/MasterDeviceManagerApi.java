// Stand-in for the Salto JustIN Mobile SDK's MasterDeviceManagerApi: only the members this app calls. One lock is in
// range (a test can take it away): a second after an opening starts, it grants access to a key with data and rejects
// one without, on the main thread. With no lock in range the scan goes on and nothing is reported.
package com.saltosystems.justinmobile.sdk.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.saltosystems.justinmobile.sdk.exceptions.SaltoException;
import com.saltosystems.justinmobile.sdk.model.SaltoAccessKey;

public class MasterDeviceManagerApi implements IMasterDeviceManagerApi {

    /** Lock states reported by an opening. */
    static final int ACCESS_GRANTED = 2, ACCESS_REJECTED = 3;
    static final long OPENING_MS = 1000;

    /** Whether a lock is in range of the phone. */
    public static boolean lockInRange = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MasterDeviceManagerApi(Context context) throws SaltoException {
    }

    @Override
    public void startLockOpening(final SaltoAccessKey key, final IMasterDeviceManagerResultAndDiscoverCallback callback) {
        if (!lockInRange) return;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(OPENING_MS);
                } catch (InterruptedException ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPeripheralFound();
                        callback.onSuccess(key.hasData() ? ACCESS_GRANTED : ACCESS_REJECTED);
                    }
                });
            }
        }.start();
    }
}
