/*
 * Holds one maintenance record as a flat, mutable set of fields, with a getter and a setter for
 * each field. No method computes or checks anything, so every value is exactly what the last
 * setter call stored. Coded items such as problemType, deviceType, areaId and caijiUserId sit
 * beside their text forms. The record also carries an image list, a list of VehiclesOfferBean and
 * one DispatchBean. Implementing Serializable lets the whole record, nested objects included,
 * travel as one object wherever Java serialization is used.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written with the old shape then fail to
 * deserialize with InvalidClassException. Default serialization also needs the lists and the
 * objects held in vehiclesOfferBean and dispatchBean to be serializable, or writing throws
 * NotSerializableException.
 */
public class MaintainDataBean implements Serializable{

    /**
     * This is the only long field, while areaId, caijiUserId and supplierId are int. Putting id
     * into an int needs a narrowing cast, which drops any bits above 2^31 - 1.
     */
    private long id;
    /**
     * caijiUserId and caijiUserName have separate setters, and setting one never updates the
     * other, so callers must set both to keep them matching.
     */
    private int caijiUserId;
    private String caijiUserName;
    private String description;
    private String repImg;
    private String repDate;
    private String finishTime;
    /**
     * areaId and areaName follow the same rule: nothing links them, so changing the id leaves the
     * old name in place.
     */
    private int areaId;
    /**
     * problemType sits beside problemTypeName and problemTypeDesc, and deviceType sits beside
     * deviceTypeDesc. Each text is stored as given and is never looked up from its number here.
     */
    private int problemType;
    private String problemTypeName;
    private String problemPic;
    private int equipType;
    private String problemDesc;
    private String problemTypeDesc;
    /**
     * This is a primitive int, so a record whose value was never set reads as 0, the same as an
     * explicit 0. isComplete at the end of the list behaves the same way.
     */
    private int isInvoice;
    private String userId;
    /**
     * payMoney, hotelPay, roadPay and kilometers are kept as text and never parsed here. Any
     * caller that adds them must parse them first and handle null, since Double.parseDouble(null)
     * throws NullPointerException.
     */
    private String payMoney;
    private String caijiTel;
    /**
     * status is a String while most coded fields here are int, so comparisons on it must use
     * equals, not ==.
     */
    private String status;
    private String hotelPay;
    private String roadPay;
    private int deviceType;
    private String kilometers;
    private String supplie;
    private String problem;
    private String advice;
    private String visitTime;
    /**
     * These five ratings are Integer rather than int, so an unset value stays null instead of 0.
     * Unboxing one, as in int r = getRepair(), throws NullPointerException when it was never set.
     */
    private Integer isAttitude;
    private Integer attitudeManner;
    private Integer isManner;
    private Integer repair;
    private Integer attitude;
    /**
     * Both list fields start as null, and their getters return null until a list is set, so a
     * caller looping over them must check first.
     */
    private List<String> imgList;
    private String repPersonName;
    /**
     * The boolean field type is exposed as isType() and setType(boolean), following the JavaBeans
     * rule for boolean properties, so bean tools see a property named type.
     */
    private boolean type;
    private String macAddress;
    private String areaName;
    private String caijiAdmin;
    private String repName;
    private List<VehiclesOfferBean> vehiclesOfferBean;
    private int isComplete;
    private int supplierId;
    /**
     * This single nested DispatchBean is null until setDispatchBean is called, and no method here
     * reads into it.
     */
    private DispatchBean dispatchBean;
    private String deviceTypeDesc;

    public int getEquipType() {
        return equipType;
    }

    public void setEquipType(int equipType) {
        this.equipType = equipType;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getRepImg() {
        return repImg;
    }

    public void setRepImg(String repImg) {
        this.repImg = repImg;
    }


    public String getCaijiTel() {
        return caijiTel;
    }

    public void setCaijiTel(String caijiTel) {
        this.caijiTel = caijiTel;
    }


    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }


    public String getRepName() {
        return repName;
    }

    public void setRepName(String repName) {
        this.repName = repName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getProblemTypeDesc() {
        return problemTypeDesc;
    }

    public void setProblemTypeDesc(String problemTypeDesc) {
        this.problemTypeDesc = problemTypeDesc;
    }

    public String getRepDate() {
        return repDate;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }


    public String getRepPersonName() {
        return repPersonName;
    }

    public void setRepPersonName(String repPersonName) {
        this.repPersonName = repPersonName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getProblemPic() {
        return problemPic;
    }

    public void setProblemPic(String problemPic) {
        this.problemPic = problemPic;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getHotelPay() {
        return hotelPay;
    }

    public void setHotelPay(String hotelPay) {
        this.hotelPay = hotelPay;
    }

    public String getRoadPay() {
        return roadPay;
    }

    public void setRoadPay(String roadPay) {
        this.roadPay = roadPay;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getSupplie() {
        return supplie;
    }

    public void setSupplie(String supplie) {
        this.supplie = supplie;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCaijiUserName() {
        return caijiUserName;
    }

    public void setCaijiUserName(String caijiUserName) {
        this.caijiUserName = caijiUserName;
    }

    public int getCaijiUserId() {
        return caijiUserId;
    }

    public void setCaijiUserId(int caijiUserId) {
        this.caijiUserId = caijiUserId;
    }

    public Integer getRepair() {
        return repair;
    }

    public void setRepair(Integer repair) {
        this.repair = repair;
    }

    public Integer getAttitude() {
        return attitude;
    }

    public void setAttitude(Integer attitude) {
        this.attitude = attitude;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public Integer getIsAttitude() {
        return isAttitude;
    }

    public void setIsAttitude(Integer isAttitude) {
        this.isAttitude = isAttitude;
    }

    public Integer getAttitudeManner() {
        return attitudeManner;
    }

    public void setAttitudeManner(Integer attitudeManner) {
        this.attitudeManner = attitudeManner;
    }

    public Integer getIsManner() {
        return isManner;
    }

    public void setIsManner(Integer isManner) {
        this.isManner = isManner;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }


    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list, or to the list
     * returned by getImgList, therefore show up in this record.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }


    public String getCaijiAdmin() {
        return caijiAdmin;
    }

    public void setCaijiAdmin(String caijiAdmin) {
        this.caijiAdmin = caijiAdmin;
    }

    public List<VehiclesOfferBean> getVehiclesOfferBean() {
        return vehiclesOfferBean;
    }

    /**
     * Shares the reference in the same way as setImgList: the record and the caller hold one and
     * the same list of VehiclesOfferBean.
     */
    public void setVehiclesOfferBean(List<VehiclesOfferBean> vehiclesOfferBean) {
        this.vehiclesOfferBean = vehiclesOfferBean;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getDeviceTypeDesc() {
        return deviceTypeDesc;
    }

    public void setDeviceTypeDesc(String deviceTypeDesc) {
        this.deviceTypeDesc = deviceTypeDesc;
    }

    public DispatchBean getDispatchBean() {
        return dispatchBean;
    }

    public void setDispatchBean(DispatchBean dispatchBean) {
        this.dispatchBean = dispatchBean;
    }
}
