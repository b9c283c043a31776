// Stand-in for Firebase Messaging's FirebaseMessagingService: only the members this app calls; a Service whose subclasses get messages through onMessageReceived (no push service delivers any here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
