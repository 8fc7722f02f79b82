/*
 * Holds a device type as an int id, an equipment name and a separate type string, each settable
 * after construction.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

/**
 * 设备类型实体类
 */

public class MacTypeBean  implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets id and equipmentName only; type stays null until setType is called.
     */
    public MacTypeBean(int id, String equipmentName) {
        this.id = id;
        this.equipmentName = equipmentName;
    }

    public MacTypeBean() {

    }

    private int id ; //设备ID
    private String equipmentName; //设备类型名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The name is exposed through getMacName and setMacName, so bean-style tools see a property
     * called macName rather than equipmentName.
     */
    public String getMacName() {
        return equipmentName;
    }

    public void setMacName(String equipmentName) {
        this.equipmentName = equipmentName;
    }
}
