// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a vendor SDK with native
// libraries and its own push service: no push connection is made, so no client id is ever
// assigned (getClientid returns null, as the real SDK does before registration).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
