/*
 * Read-only log entry: title, content text, creation time and an integer log level.
 */
package com.talletec.aftersaleclient.bean;

public class WarningInfoBean {

    private String title;
    private String logContent;
    private String createTime;
    /**
     * Primitive int, so an entry without a level reads as 0.
     */
    private int logLevel;

    public String getTitle() {
        return title;
    }

    public String getLogContent() {
        return logContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
