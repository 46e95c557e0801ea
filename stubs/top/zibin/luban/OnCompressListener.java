// Stand-in for top.zibin.luban.OnCompressListener (1.0.x API): progress of a Luban compression, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
