/* Stand-in for Luban, which no registry serves: told when an image compression starts, succeeds or fails. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
