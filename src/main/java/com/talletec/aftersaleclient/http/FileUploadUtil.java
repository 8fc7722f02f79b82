/*
 * Builds one multipart/form-data POST by hand: plain fields first, then each readable file
 * streamed as a file part, then the closing boundary. The whole reply body is read into memory and
 * returned through the handler. Exactly one message is sent per call, on both success and failure,
 * carrying the Bundle built along the way.
 */
package com.talletec.aftersaleclient.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Multipart upload, run on the caller's (worker) thread. Each entry of files whose value is an
 * existing file is sent as a file part; the other entries (e.g. "adapterPosition", "imgType") come
 * back in the message Bundle with the reply text under "result".
 */
public class FileUploadUtil {

    /**
     * Fixed part separator; a field value or file content containing this exact text would break
     * the part boundaries.
     */
    private static final String BOUNDARY = "----FileUploadBoundary7d4a6d158c9";

    public static void uploadImageFile(String url, Map<String, String> params, Map<String, String> files, Handler handler) {
        Bundle bundle = new Bundle();
        // Starts with what = 258 and is changed to 257 only after the reply has been read, so any
        // IOException leaves 258 in place.
        Message msg = handler.obtainMessage(258);
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            out = conn.getOutputStream();
            // params may be null; then no plain fields are written.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Each field is written as "--BOUNDARY", a Content-Disposition line with its
                    // name, a blank line, the value and CRLF. For example, an entry ("a","1")
                    // becomes a part whose body is "1".
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            // files must not be null, since its entry set is read directly.
            for (Map.Entry<String, String> e : files.entrySet()) {
                File file = new File(e.getValue());
                // Entries that are not an existing file are not sent; they are copied into the
                // Bundle instead, so the caller gets them back with the reply.
                if (!file.isFile()) {
                    bundle.putString(e.getKey(), e.getValue());
                    continue;
                }
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // try-with-resources closes each file stream even when copying fails midway.
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                write(out, "\r\n");
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            write(out, "--" + BOUNDARY + "--\r\n");
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // For an HTTP error status getInputStream throws, so that reply goes down the
            // IOException path with no "result".
            try (InputStream in = conn.getInputStream()) {
                copy(in, reply);
            }
            conn.disconnect();
            // The reply is decoded as UTF-8 whatever charset the server declares.
            bundle.putString("result", reply.toString("UTF-8"));
            msg.what = 257;
        } catch (IOException e) {
            // On failure the Bundle still holds any non-file entries collected before the error,
            // but no "result".
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs on both paths so the handler always receives exactly one message.
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1, so the file or reply is streamed through a
        // fixed buffer; the reply is still collected whole in memory.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
