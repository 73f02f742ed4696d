/*
 * Forwards listener registration and removal to a shared callback manager kept in a protected
 * field, which subclasses must set before any call; release clears every registered callback.
 */
package cn.talrolor.core.request.base;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.CallbackManagerBase;

public abstract class RequestDelegate {
    protected CallbackManagerBase delegate;

    public void addListener(CallbackListener l) {
        this.delegate.addCallback(l);
    }

    public void removeListener(CallbackListener l) {
        this.delegate.removeCallback(l);
    }

    public void release() {
        this.delegate.clearCallbacks();
    }

    protected void onRelease() {
    }
}
