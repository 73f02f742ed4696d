// Stand-in for the TuRui OCR camera screen (com.turui.bank.ocr.CaptureActivity), a camera device. It scans
// nothing: it closes at once with RESULT_CANCELED and no "cardinfo", which the callers treat as "no capture".
package com.turui.bank.ocr;

import android.app.Activity;
import android.os.Bundle;

import com.idcard.TengineID;

public class CaptureActivity extends Activity {
    public static final int RESULT_SCAN_IDCAD_OK = 0xa1;
    public static final int RESULT_SCAN_BANK_OK = 0xa2;

    public static TengineID tengineID;
    public static String ShowCopyRightTxt;
    public static String ShowBANKText;
    public static String ShowIDCText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
