// Stand-in for the TuRui card-OCR engine (com.idcard.TRECAPIImpl), a native, licensed engine that is not
// published. There is no engine and no licence key here, so start-up always fails (TR_FAIL); the callers
// then show their message and open no scanner. The licence check is kept: no key is made.
package com.idcard;

import android.content.Context;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {

    /** The engine's time-limited licence key: none is available. */
    public String TR_GetEngineTimeKey() {
        return null;
    }

    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
