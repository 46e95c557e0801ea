// Stand-in for com.mylhyl.acp.Acp: checks runtime permissions and asks for the missing ones through AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {
    static final String EXTRA_REQUEST = "acp_request";
    static final String EXTRA_DENIED = "acp_denied";
    private static Acp instance;
    private final Context context;
    private AcpListener listener;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    /** A permission the manifest does not declare counts as denied without being asked for. */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                declared = Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ArrayList<String> ask = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (String p : options.permissions) {
            if (!declared.contains(p)) {
                denied.add(p);
            } else if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                ask.add(p);
            }
        }
        this.listener = listener;
        // This stub goes straight to the system dialog and reports the result, while the library
        // can first show the options' rationale message and, after a denial, a dialog leading to
        // the app settings.
        if (ask.isEmpty()) {
            onResult(denied);
        } else {
            context.startActivity(new Intent(context, AcpActivity.class)
                    .putStringArrayListExtra(EXTRA_REQUEST, ask)
                    .putStringArrayListExtra(EXTRA_DENIED, denied)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    void onResult(List<String> denied) {
        AcpListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (denied.isEmpty()) {
            l.onGranted();
        } else {
            l.onDenied(denied);
        }
    }
}
