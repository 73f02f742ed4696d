// Stand-in for the ZBar QR-code scanner screen (com.zbar.lib.CaptureActivity), a camera device. It scans
// nothing: it closes at once with RESULT_CANCELED.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
