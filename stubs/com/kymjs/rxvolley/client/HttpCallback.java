// Stand-in for com.kymjs.rxvolley.client.HttpCallback: the result of an RxVolley request, on the main thread.
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {

    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status, or -1 when no response arrived. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
