/*
 * Top-level wrapper holding a list of RubbishParentBean groups, read-only.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class RubbishTopBean {

    private List<RubbishParentBean> list;

    public List<RubbishParentBean> getList() {
        return list;
    }
}
