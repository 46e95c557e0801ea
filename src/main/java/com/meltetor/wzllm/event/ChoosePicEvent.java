package com.meltetor.wzllm.event;

import android.content.Intent;

/**
 * Activity result of the photo picker or of the crop, forwarded to the profile fragment.
 */
public class ChoosePicEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ChoosePicEvent(int requestCode, int resultCode, Intent data) {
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
