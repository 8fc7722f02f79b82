/*
 * Groups RubbishChildBean lines under an integer id and a title, with read-only access.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class RubbishParentBean {

    private int id;
    private String title;
    /**
     * Child lines; may be null if none are present.
     */
    private List<RubbishChildBean> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<RubbishChildBean> getList() {
        return list;
    }
}
