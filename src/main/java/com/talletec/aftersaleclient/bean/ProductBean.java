/*
 * Describes one product unit by its produceNumEquip and produceNumCar numbers, address, salesNo,
 * carName, outDate and an optional type. It has plain getters and setters and does not implement
 * Serializable.
 */
package com.talletec.aftersaleclient.bean;

public class ProductBean {
    //电子衡编号
    private String produceNumEquip;

    public String getProduceNumEquip() {
        return produceNumEquip;
    }

    public void setProduceNumEquip(String produceNumEquip) {
        this.produceNumEquip = produceNumEquip;
    }

    public String getProduceNumCar() {
        return produceNumCar;
    }

    public void setProduceNumCar(String produceNumCar) {
        this.produceNumCar = produceNumCar;
    }

    //车辆识别编号
    private String produceNumCar;
    //安装地址
    private String address;
    //销售编号
    private String salesNo;
    //车辆型号
    private String carName;
    //出厂日期
    private String outDate;
    //类型
    private Integer type;


    /**
     * type is an Integer, so it is null until set, and unboxing it into an int before then throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * Prints produceNumEquip, address, salesNo, carName and outDate, each null field showing as
     * null, for example salesNo='null'. produceNumCar and type are not printed, so two beans that
     * differ only in those fields give the same text.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "produceNumEquip='" + produceNumEquip + '\'' +
                ", address='" + address + '\'' +
                ", salesNo='" + salesNo + '\'' +
                ", carName='" + carName + '\'' +
                ", outDate='" + outDate + '\'' +
                '}';
    }
}
