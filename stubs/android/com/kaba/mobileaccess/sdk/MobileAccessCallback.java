// Stand-in for the Kaba mobile access SDK's MobileAccessCallback: only the members this app calls; result of an SDK request.
package com.kaba.mobileaccess.sdk;

public interface MobileAccessCallback {

    void onSuccess();

    void onFailure(String error);
}
