// Stand-in for the vendor liveness-detection SDK's LiveDetectActivity (a camera device, not
// published). It takes no picture: it closes at once with RESULT_CANCELED and no "result" bundle,
// which the callers treat as "no capture".
package com.livedetect;

import android.app.Activity;
import android.os.Bundle;

public class LiveDetectActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
