/*
 * Area tree node in which each node has an id, a name and child nodes of the same type; a leaf may
 * have a null or empty nodeList.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class CleanerAreaBean {

    private int areaId;
    private String areaName;
    private List<CleanerAreaBean> nodeList;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<CleanerAreaBean> getNodeList() {
        return nodeList;
    }
}
