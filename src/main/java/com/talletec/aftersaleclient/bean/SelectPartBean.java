/*
 * Read-only selectable part: integer id with number, name, specification and model strings.
 */
package com.talletec.aftersaleclient.bean;

public class SelectPartBean {

    private int id;
    private String number;
    private String name;
    private String specification;
    private String model;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public String getModel() {
        return model;
    }
}
