/*
 * Serializable id and name pair, set through its constructor with no setters, so it can be put in
 * a Bundle as a simple choice.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class DefaultSelectBean implements Serializable {

    private int id;
    private String name;

    public DefaultSelectBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
