package com.meltetor.wzllm.event;

import android.content.Intent;

/**
 * Activity result of a QR code scan, forwarded to the fragment that started it.
 */
public class OnCaptureEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public OnCaptureEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
