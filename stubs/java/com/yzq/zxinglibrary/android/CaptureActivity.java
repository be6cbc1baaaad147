/*
 * Plain stand-in for the zxing scanner library's CaptureActivity (a camera scanner): lets the app's code run;
 * scans nothing.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

/** There is no camera to scan with here: the screen closes at once and returns no scan. */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
