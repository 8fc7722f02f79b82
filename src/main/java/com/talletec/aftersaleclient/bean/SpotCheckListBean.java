/*
 * Read-only check record: creation time, address, guard text, image URL, the collecting user's
 * name and phone, and a classification status text. Serializable, so an entry can be passed
 * between screens.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class SpotCheckListBean implements Serializable {

    private String createTime;
    private String address;
    /**
     * Kept as display text rather than a boolean, so callers compare strings.
     */
    private String isGuardStr;
    private String imgUrl;
    private String collectUserName;
    private String collectUserTel;
    /**
     * Status as text only; no numeric code sits beside it in this class.
     */
    private String classifyStatusStr;

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getIsGuardStr() {
        return isGuardStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCollectUserName() {
        return collectUserName;
    }

    public String getCollectUserTel() {
        return collectUserTel;
    }

    public String getClassifyStatusStr() {
        return classifyStatusStr;
    }
}
