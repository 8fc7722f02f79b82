/*
 * Read-only row linking a person's full name, phone and user-type text to a project name and
 * creation time, all as strings behind getters.
 */
package com.talletec.aftersaleclient.bean;

public class ProjectPersonnelBean {

    private String projectName;
    private String fullName;
    private String tel;
    private String userTypeStr;
    private String createTime;

    public String getProjectName() {
        return projectName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTel() {
        return tel;
    }

    public String getUserTypeStr() {
        return userTypeStr;
    }

    public String getCreateTime() {
        return createTime;
    }
}
