// Stand-in for OkGo 3.x (not served): saves the reply to destFileDir/destFileName, reporting progress.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    /**
     * Both arguments are used as given, while OkGo falls back to a default folder and a name taken
     * from the response when either is empty.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(HttpURLConnection connection) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = connection.getContentLength();
        long done = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0;
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
