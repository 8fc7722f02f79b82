/*
 * Read-only id and project-name pair; only the getters expose it.
 */
package com.talletec.aftersaleclient.bean;

public class ProjectSelectBean {

    private int id;
    private String projectName;

    public int getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }
}
