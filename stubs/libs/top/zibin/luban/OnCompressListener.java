// Stand-in for Luban's top.zibin.luban.OnCompressListener: hears the start, the compressed file or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
