/*
 * Read-only list entry holding a region name, content text, creation time and image URL.
 * Serializable, so a whole entry can be passed in a Bundle or Intent extra.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class PropagandizeListBean implements Serializable {

    private String regionName;
    private String propagandaContent;
    private String createTime;
    private String imgUrl;

    public String getRegionName() {
        return regionName;
    }

    public String getPropagandaContent() {
        return propagandaContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
