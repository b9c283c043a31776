// Stand-in for Firebase Instance ID's InstanceIdResult: only the members this app calls; the push token of a registration.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
