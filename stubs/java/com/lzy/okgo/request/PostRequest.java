// Stand-in for OkGo 3.x (not served): a POST, multipart when a file is among the params, else a form.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PostRequest<T> extends Request<T> {

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * One file per key here, so a later call with the same key replaces the earlier file, while
     * OkGo keeps every file under that key.
     */
    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        fields.putAll(params);
        return this;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        this.headers.putAll(headers.headersMap);
        return this;
    }

    @Override
    void send(HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        if (files.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            // OkGo's form body sends this type with no charset parameter.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String boundary = "----OkGoBoundary" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // Parts carry no Content-Length header here, while OkGo's multipart body writes
                // one for each part of known length.
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n");
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String name = file.getValue().getName();
                String type = URLConnection.guessContentTypeFromName(name);
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                        + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                try (InputStream in = new FileInputStream(file.getValue())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
