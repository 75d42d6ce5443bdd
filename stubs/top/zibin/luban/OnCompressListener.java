// Stand-in for Luban: OnCompressListener (start, result file or error of one compression, on the main thread).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /** 开始压缩前。 */
    void onStart();

    /** 压缩完成，file 为结果（不需压缩时是原文件）。 */
    void onSuccess(File file);

    /** 压缩失败。 */
    void onError(Throwable e);
}
