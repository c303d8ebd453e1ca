// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a received message built from the Bundle
// it arrives in; getData() gives its string entries without the transport's own keys (from, message_type,
// collapse_key, google.*, gcm.*).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    @SuppressWarnings("deprecation")
    public RemoteMessage(Bundle bundle) {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (key.equals("from") || key.equals("message_type") || key.equals("collapse_key")
                    || key.startsWith("google.") || key.startsWith("gcm.")) continue;
            data.put(key, (String) value);
        }
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
