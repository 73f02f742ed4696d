// Stand-in for the TuRui card-scan SDK's log switch (com.ui.card.TRCardScan). The log goes to logcat.
package com.ui.card;

import android.util.Log;

public class TRCardScan {
    public static boolean isOpenLog = false;

    public static void WriteFile(String text) {
        Log.i("trscan", text);
    }
}
