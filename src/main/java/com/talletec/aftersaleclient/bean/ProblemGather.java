/*
 * Pairs a problem-type description with the string field cout, both exposed read-only.
 */
package com.talletec.aftersaleclient.bean;

public class ProblemGather {

    private String problemTypeDesc;
    private String cout;

    public String getProblemTypeDesc() {
        return problemTypeDesc;
    }

    public String getCout() {
        return cout;
    }
}
