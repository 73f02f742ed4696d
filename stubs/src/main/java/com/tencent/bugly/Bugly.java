// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.Bugly): crashes are not uploaded.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
