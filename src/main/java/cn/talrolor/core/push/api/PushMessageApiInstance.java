/*
 * Holds the single lazily created PushMessageApi used by PushManager2. Its requestHub is set to
 * the ListCallbackManager singleton on first use, or whenever that field is still null.
 */
package cn.talrolor.core.push.api;

import cn.talrolor.core.callback.ListCallbackManager;

public class PushMessageApiInstance extends PushMessageApi {

    private static PushMessageApiInstance instance;

    private PushMessageApiInstance() {}

    public static PushMessageApiInstance getInstance() {

        if (instance == null) {
            instance = new PushMessageApiInstance();
        }

        if (instance.requestHub == null) {
            instance.requestHub = ListCallbackManager.getInstance();
        }
        return instance;
    }
}
