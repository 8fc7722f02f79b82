/*
 * Carries one device record as private string fields plus one int counter, each exposed through a
 * plain getter and setter with no validation. toString joins every field, in declaration order,
 * into a single line. Unlike the Serializable beans beside it, this class implements no interface,
 * so it cannot be put into a Bundle as a Serializable value.
 */
package com.talletec.aftersaleclient.bean;

/**
 * 设备信息实体类
 */

public class MacInfoBean  {
    private String equipmentid; //设备mac地址 id
    private String orderId ; //报装编号
    /**
     * saleId has no description of its own; it is stored and printed like the other strings, right
     * after orderId.
     */
    private String saleId;
    private String macaddress;//设备mac地址
    private String ename ;//设备名称
    private String emodel;//设备型号
    private String enumber;//控制器编号
    private String gpsImei;//GPS  IMEI序列号
    private String gpsSimCard ; //GPS sim卡号
    /**用户信息*/
    private String username ;//用户名
    private String gpsCarId; //gps车辆信息
    private String address; //安装地址
    /**车辆信息*/
    private String frameNum; //车架号
    private String supplier ; //供应商
    private String motorModel; //电机型号
    private String createTime; //安装时间
    private String saleName ; //安装人
    /**
     * repireRecord is the only numeric field; it defaults to 0 when never set, so a stored 0
     * cannot be told apart from a missing value.
     */
    private int repireRecord;
    private String tel; //电话
    private String motorNum ; //电机号

    public String getEquipmentid() {
        return equipmentid;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEmodel() {
        return emodel;
    }

    public void setEmodel(String emodel) {
        this.emodel = emodel;
    }

    public String getEnumber() {
        return enumber;
    }

    public void setEnumber(String enumber) {
        this.enumber = enumber;
    }

    public String getGpsImei() {
        return gpsImei;
    }

    public void setGpsImei(String gpsImei) {
        this.gpsImei = gpsImei;
    }

    public String getGpsSimCard() {
        return gpsSimCard;
    }

    public void setGpsSimCard(String gpsSimCard) {
        this.gpsSimCard = gpsSimCard;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGpsCarId() {
        return gpsCarId;
    }

    public void setGpsCarId(String gpsCarId) {
        this.gpsCarId = gpsCarId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(String frameNum) {
        this.frameNum = frameNum;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getMotorModel() {
        return motorModel;
    }

    public void setMotorModel(String motorModel) {
        this.motorModel = motorModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public int getRepireRecord() {
        return repireRecord;
    }

    public void setRepireRecord(int repireRecord) {
        this.repireRecord = repireRecord;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMotorNum() {
        return motorNum;
    }

    public void setMotorNum(String motorNum) {
        this.motorNum = motorNum;
    }


    /**
     * Each String field appears as name='value', and a null field shows as name='null', so the
     * quotes do not mean a value was set; repireRecord is printed bare. For example, with only
     * orderId set to A1, the output begins MacInfoBean{equipmentid='null', orderId='A1', continues
     * with 'null' for every other string and repireRecord=0, and ends with motorNum='null'}.
     */
    @Override
    public String toString() {
        // Fields are listed by hand in declaration order; a new field must be added here
        // explicitly or it will not appear in the output.
        return "MacInfoBean{" +
                "equipmentid='" + equipmentid + '\'' +
                ", orderId='" + orderId + '\'' +
                ", saleId='" + saleId + '\'' +
                ", macaddress='" + macaddress + '\'' +
                ", ename='" + ename + '\'' +
                ", emodel='" + emodel + '\'' +
                ", enumber='" + enumber + '\'' +
                ", gpsImei='" + gpsImei + '\'' +
                ", gpsSimCard='" + gpsSimCard + '\'' +
                ", username='" + username + '\'' +
                ", gpsCarId='" + gpsCarId + '\'' +
                ", address='" + address + '\'' +
                ", frameNum='" + frameNum + '\'' +
                ", supplier='" + supplier + '\'' +
                ", motorModel='" + motorModel + '\'' +
                ", createTime='" + createTime + '\'' +
                ", saleName='" + saleName + '\'' +
                ", repireRecord=" + repireRecord +
                ", tel='" + tel + '\'' +
                ", motorNum='" + motorNum + '\'' +
                '}';
    }
}
