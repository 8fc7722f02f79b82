/*
 * Serializable, read-only dispatch record that combines location, customer contact, equipment,
 * problem and creator details. The ids for the record, equipment, problem and last area are ints
 * that default to 0 when absent. Status, times and addresses are strings.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class DispatchBean implements Serializable {

    private int id;
    private String address;
    private String detailedAddress;
    private String customerName;
    private String customerTel;
    private int equipmentId;
    private String equipmentName;
    /**
     * orderTime and createTime are both unparsed strings.
     */
    private String orderTime;
    /**
     * status is text rather than an int code, so callers compare strings.
     */
    private String status;
    private int problemId;
    private String problemName;
    private String detailedProblem;
    private String imgUrl;
    private String createTime;
    private String userName;
    /**
     * lastAreaId is 0 when it is missing, which cannot be told apart from a real id of 0.
     */
    private int lastAreaId;
    private String caijiAdmin;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getStatus() {
        return status;
    }

    public int getProblemId() {
        return problemId;
    }

    public String getProblemName() {
        return problemName;
    }

    public String getDetailedProblem() {
        return detailedProblem;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public int getLastAreaId() {
        return lastAreaId;
    }

    public String getCaijiAdmin() {
        return caijiAdmin;
    }
}
