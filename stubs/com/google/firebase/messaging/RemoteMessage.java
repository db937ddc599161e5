// Stand-in for Firebase Messaging RemoteMessage: a message is handed in as its data bundle
// (b = the bundle, c_4 = the data map once read).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle b;
    public Map<String, String> c_4;
    public RemoteMessage(Bundle data) { b = data; }
}
