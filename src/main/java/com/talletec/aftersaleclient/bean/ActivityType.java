/*
 * Read-only id and name pair; without setters, both stay null unless filled reflectively.
 */
package com.talletec.aftersaleclient.bean;

public class ActivityType {

    private String activityTypeId;
    private String typeName;

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
