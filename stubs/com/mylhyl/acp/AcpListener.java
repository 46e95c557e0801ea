// Stand-in for com.mylhyl.acp.AcpListener: the result of an Acp permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
