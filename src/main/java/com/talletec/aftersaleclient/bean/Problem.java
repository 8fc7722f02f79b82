/*
 * Pairs an int id with its problemTypeDesc text as a plain mutable holder. Unlike most beans
 * beside it, it does not implement Serializable.
 */
package com.talletec.aftersaleclient.bean;

/**
 * 问题的实体类
 */
public class Problem {

    private int id;
    private String problemTypeDesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProblemTypeDesc() {
        return problemTypeDesc;
    }

    public void setProblemTypeDesc(String problemTypeDesc) {
        this.problemTypeDesc = problemTypeDesc;
    }
}
