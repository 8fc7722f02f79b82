// Stand-in for OkGo 3.x (not served): reads the reply as UTF-8 text.
package com.lzy.okgo.callback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(HttpURLConnection connection) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // Always decoded as UTF-8 here, while OkGo uses the charset named in the reply's
        // Content-Type.
        return out.toString("UTF-8");
    }
}
