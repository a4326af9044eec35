// Stand-in for Meiqia's MQManager: the chat service is not rebuilt; keeps whether the client is online.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static MQManager instance;
    public boolean clientOnline = true;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) instance = new MQManager();
        return instance;
    }

    public void setClientOffline() {
        clientOnline = false;
    }
}
