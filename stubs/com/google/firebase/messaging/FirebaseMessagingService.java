// Stand-in for Firebase Messaging's service: e = onMessageReceived, g = onNewToken. Nothing
// delivers pushes here; a test hands a message to e.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void e(RemoteMessage message) {}
    public void g(String token) {}
    @Override public IBinder onBind(Intent intent) { return null; }
}
