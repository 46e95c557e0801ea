// Stand-in for com.mylhyl.acp.AcpActivity: a window-less activity that shows the system permission dialog for Acp.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the pending request's result arrives on the new instance.
        if (savedInstanceState == null) {
            ArrayList<String> ask = getIntent().getStringArrayListExtra(Acp.EXTRA_REQUEST);
            ActivityCompat.requestPermissions(this, ask.toArray(new String[ask.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = getIntent().getStringArrayListExtra(Acp.EXTRA_DENIED);
        for (String p : getIntent().getStringArrayListExtra(Acp.EXTRA_REQUEST)) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        finish();
        Acp.getInstance(this).onResult(denied);
    }
}
