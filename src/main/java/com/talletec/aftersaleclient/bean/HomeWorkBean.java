/*
 * Read-only work item with a long id, unlike the int ids in the other beans, plus the user name,
 * problem text, creation time, address and image URL as strings.
 */
package com.talletec.aftersaleclient.bean;

public class HomeWorkBean {

    private long id;
    private String userName;
    private String problemDesc;
    private String createTime;
    private String address;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
