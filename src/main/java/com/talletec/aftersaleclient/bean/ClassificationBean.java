/*
 * Serializable summary of counts in three categories plus a name and a weight, stored and returned
 * as given.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ClassificationBean implements Serializable {

    private int standardCount;
    private int unStandardCount;
    private int emptyCount;
    private String fullName;
    /**
     * Boxed Double, so weight can be null when no value is set. Assigning getWeight() to a
     * primitive double then throws NullPointerException, while the int counts simply default to 0.
     */
    private Double weight;

    public int getStandardCount() {
        return standardCount;
    }

    public void setStandardCount(int standardCount) {
        this.standardCount = standardCount;
    }

    public int getUnStandardCount() {
        return unStandardCount;
    }

    public void setUnStandardCount(int unStandardCount) {
        this.unStandardCount = unStandardCount;
    }

    public int getEmptyCount() {
        return emptyCount;
    }

    public void setEmptyCount(int emptyCount) {
        this.emptyCount = emptyCount;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
