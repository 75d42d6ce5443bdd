package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Baidu OCR's camera screen, which takes the ID-card photo into the extra
 * "outputFilePath" and returns the extra "contentType". There is no camera here: it closes at
 * once with RESULT_CANCELED and writes no photo.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
