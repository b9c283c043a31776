// Stand-in for the Kaba mobile access SDK's manager: only the members this app calls; registration is kept locally (no SMS is sent, any non-empty code completes it) and a sync brings no key. One lock is in range (a test can take it away): it reads an activated card a second later, which opens the door; with no lock the card stays active until it is deactivated. Callbacks run on the main thread.
package com.kaba.mobileaccess.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class MobileAccessManager {

    static final long READ_MS = 1000;

    /** Whether a lock is in range of the phone. */
    public static boolean lockInRange = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PersistentStore store = new PersistentStore();
    private final Set<Integer> activeCards = new HashSet<>();

    public MobileAccessManager(Context context) {
    }

    public PersistentStore getPersistentStore() {
        return store;
    }

    public void register(String phone, MobileAccessCallback callback) {
        if (phone == null || phone.isEmpty()) {
            fail(callback, "Invalid phone number");
            return;
        }
        succeed(callback);
    }

    public void completeRegistration(String code, MobileAccessCallback callback) {
        if (code == null || code.trim().isEmpty()) {
            fail(callback, "Invalid registration code");
            return;
        }
        store.userRegistered = true;
        succeed(callback);
    }

    public void synchronise(MobileAccessCallback callback) {
        if (!store.userRegistered) {
            fail(callback, "User not registered");
            return;
        }
        succeed(callback);
    }

    public void activateCard(final int index, final MobileAccessCallback callback) {
        activeCards.add(index);
        if (!lockInRange) return;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(READ_MS);
                } catch (InterruptedException ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activeCards.remove(index)) callback.onSuccess();
                    }
                });
            }
        }.start();
    }

    public void deactivateCard(int index) {
        activeCards.remove(index);
    }

    public void deactivateAllCards() {
        activeCards.clear();
    }

    private void succeed(final MobileAccessCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void fail(final MobileAccessCallback callback, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
