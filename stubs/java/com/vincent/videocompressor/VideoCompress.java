// Stand-in for VideoCompressor (not served): copies the video on a worker thread, reports on the main looper.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        // This stub copies the bytes unchanged and reports progress once, at 100, while
        // VideoCompressor re-encodes and reports as it goes.
        new Thread(() -> {
            try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                main.post(() -> {
                    listener.onProgress(100f);
                    listener.onSuccess();
                });
            } catch (Exception e) {
                main.post(listener::onFail);
            }
        }).start();
    }
}
