package com.meltetor.wzllm.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描界面
 */

public class CaptureActivityAnyOrientation extends CaptureActivity {
}
