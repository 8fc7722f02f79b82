/*
 * Holds an id, title, image URL and creation time behind getters only; nothing in this class
 * assigns them, so each keeps its default (0 or null) unless filled from outside.
 */
package com.talletec.aftersaleclient.bean;

public class NewInfo {

    private int id;
    private String title;
    private String imgurl;
    private String createtime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getCreatetime() {
        return createtime;
    }
}
