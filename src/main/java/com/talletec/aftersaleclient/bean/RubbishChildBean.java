/*
 * One priced line with title, rubbishName, unit price, weight and money, all as strings. Only
 * unitPrice and weight are settable, so a caller can edit those two while money stays as loaded.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class RubbishChildBean implements Serializable {

    private String title;
    private String rubbishName;
    private String unitPrice;
    private String weight;
    private String money;

    public String getTitle() {
        return title;
    }

    public String getRubbishName() {
        return rubbishName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * Changing the unit price here does not recompute money; the caller must update any total
     * itself.
     */
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setting weight likewise leaves money untouched.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMoney() {
        return money;
    }
}
