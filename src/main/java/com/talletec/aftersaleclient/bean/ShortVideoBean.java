/*
 * Read-only content text, URL and creation time, Serializable so it can be passed whole in a
 * Bundle.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ShortVideoBean implements Serializable {

    private String content;
    private String url;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }
}
