// Stand-in for Firebase Messaging's RemoteMessage: a message is handed in as its data bundle;
// getData() gives its string extras without the reserved keys, as the real one does.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle; }

    public Map<String, String> getData() {
        // Collect the message's string extras, leaving out the reserved keys
        if (data == null) {
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not strings are dropped.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, text);
                    }
                }
            }
            data = map;
        }
        return data;
    }
}
