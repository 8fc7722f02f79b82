/*
 * Read-only holder of collectUser, a phone number, a project name and attendGroup, all kept as
 * strings and reachable only through getters.
 */
package com.talletec.aftersaleclient.bean;

public class ProMainWorkerBean {

    private String collectUser;
    private String tel;
    private String projectName;
    private String attendGroup;

    public String getCollectUser() {
        return collectUser;
    }

    public String getTel() {
        return tel;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAttendGroup() {
        return attendGroup;
    }
}
