// Stand-in for the Kaba mobile access SDK's PersistentStore: only the members this app calls; keeps the registration and the keys in memory.
package com.kaba.mobileaccess.sdk;

import java.util.ArrayList;
import java.util.List;

public class PersistentStore {

    boolean userRegistered;
    final List<MobileKey> keys = new ArrayList<>();

    public boolean isUserRegistered() {
        return userRegistered;
    }

    public List<MobileKey> getKeys() {
        return new ArrayList<>(keys);
    }
}
