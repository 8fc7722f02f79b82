/*
 * Describes one sale entry for an equipment: its equipmentId, address, saleId, createtime and
 * product details. It is built through one of three constructors and then filled in with setters.
 * It does not implement Serializable.
 */
package com.talletec.aftersaleclient.bean;

public class SaleListBean {
    private int equipmentId;

    /**
     * Fills equipmentId, address, saleId and createtime. produceNumEquip, salesNo, carName and
     * outDate stay null until their setters are called.
     */
    public SaleListBean(int equipmentId, String address, String saleId, String createtime) {
        this.equipmentId = equipmentId;
        this.address = address;
        this.saleId = saleId;
        this.createtime = createtime;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }


    /**
     * The explicit super() call adds nothing to what Java inserts on its own. This form leaves
     * equipmentId at 0 and every string field null.
     */
    public SaleListBean() {
        super();
    }

    //安装地址
    private String address;
    //销售编号
    private String saleId;
    //添加日期
    private String createtime;
    //产品型号
    private String produceNumEquip;
    //销售型号
    private String salesNo;
    //车辆型号
    private String carName;
    //出厂日期
    private String outDate;

    /**
     * Sets only equipmentId. For example, new SaleListBean(5) gives equipmentId 5 with every
     * string field null.
     */
    public SaleListBean(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getProduceNumEquip() {
        return produceNumEquip;
    }

    public void setProduceNumEquip(String produceNumEquip) {
        this.produceNumEquip = produceNumEquip;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public void setSalesNo(String salesNo) {
        this.salesNo = salesNo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }
}
