/*
 * Holds one vehicle-and-equipment record as an integer id, twenty-seven strings and an integer
 * area id, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel form a matched pair. writeToParcel emits id, then the strings in declaration
 * order, then lastAreaId, and the constructor reads that same sequence back, so the two must
 * always be edited together. CREATOR is the entry point the platform uses to rebuild instances,
 * and toString gives a debug dump of the record.
 */
package com.talletec.aftersaleclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBean implements Parcelable {

    /**
     * Integer key that is written first and read first in the parcel; it stays 0 when never set.
     */
    private int id;

    /**
     * Every String field starts as the empty string, so a freshly built bean holds no nulls. A
     * setter given null, or a null that was written to a Parcel, still puts null here, because
     * Parcel.readString returns null for a written null.
     */
    private String productNoCar = "";
    private String produceNumCar = "";
    private String frameNum = "";
    private String orderNumber = "";
    private String salesNo = "";
    private String salesperson = "";
    private String supplier = "";
    private String customer = "";
    private String contactName = "";
    private String contactTel = "";
    private String productNoEquip = "";
    private String produceNumEquip = "";
    private String boxNumSpec = "";
    private String address = "";
    private String carName = "";
    private String carNo = "";
    private String motorNum = "";
    private String outDate = "";
    private String batteryModel = "";
    private String steamerVoltage = "";
    private String motorModel = "";
    private String axleModel = "";
    private String elecControlModel = "";
    private String powerUnit = "";
    private String type = "";
    private String isActive = "";
    private String village = "";
    /**
     * Last entry in the parcel, written with writeInt after village. It has a getter but no
     * setter, so the class assigns it only in the Parcel constructor, and toString leaves it out.
     */
    private int lastAreaId;

    /**
     * The village accessors sit up here, but village is the last String in the parcel layout.
     */
    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Empty constructor for building a bean field by field through the setters; all strings start
     * empty and both ints start at 0.
     */
    public CarBean() {
    }

    public int getLastAreaId() {
        return lastAreaId;
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. Parcel
     * entries carry no names, so a swapped, added or dropped read shifts every later field. For
     * example, skipping the frameNum read would put the order number into frameNum and leave
     * lastAreaId reading from the wrong place.
     */
    protected CarBean(Parcel in) {
        id = in.readInt();
        productNoCar = in.readString();
        produceNumCar = in.readString();
        frameNum = in.readString();
        orderNumber = in.readString();
        salesNo = in.readString();
        salesperson = in.readString();
        supplier = in.readString();
        customer = in.readString();
        contactName = in.readString();
        contactTel = in.readString();
        productNoEquip = in.readString();
        produceNumEquip = in.readString();
        boxNumSpec = in.readString();
        address = in.readString();
        carName = in.readString();
        carNo = in.readString();
        motorNum = in.readString();
        outDate = in.readString();
        batteryModel = in.readString();
        steamerVoltage = in.readString();
        motorModel = in.readString();
        axleModel = in.readString();
        elecControlModel = in.readString();
        powerUnit = in.readString();
        type = in.readString();
        isActive = in.readString();
        // New fields are appended after village on both sides to keep the two sequences aligned.
        village = in.readString();
        // Read as an int to match the final writeInt; reading a different type here would misread
        // the tail of the parcel.
        lastAreaId = in.readInt();
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductNoCar() {
        return productNoCar;
    }

    /**
     * Setters store the argument unchanged, null included, so the empty-string default holds only
     * until a setter is passed null.
     */
    public void setProductNoCar(String productNo) {
        this.productNoCar = productNo;
    }

    public String getProduceNumCar() {
        return produceNumCar;
    }

    public void setProduceNumCar(String produce_num) {
        this.produceNumCar = produce_num;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(String frame_num) {
        this.frameNum = frame_num;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String order_number) {
        this.orderNumber = order_number;
    }

    public String getSalesNo() {
        return salesNo;
    }

    public void setSalesNo(String sales_no) {
        this.salesNo = sales_no;
    }

    public String getSalesperson() {
        return salesperson;
    }

    public void setSalesperson(String salesperson) {
        this.salesperson = salesperson;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contact_name) {
        this.contactName = contact_name;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contact_tel) {
        this.contactTel = contact_tel;
    }

    public String getProductNoEquip() {
        return productNoEquip;
    }

    public void setProductNoEquip(String product_no) {
        this.productNoEquip = product_no;
    }

    public String getProduceNumEquip() {
        return produceNumEquip;
    }

    public void setProduceNumEquip(String produce_num) {
        this.produceNumEquip = produce_num;
    }

    public String getBoxNumSpec() {
        return boxNumSpec;
    }

    public void setBoxNumSpec(String box_num_spec) {
        this.boxNumSpec = box_num_spec;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String car_name) {
        this.carName = car_name;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String car_no) {
        this.carNo = car_no;
    }

    public String getMotorNum() {
        return motorNum;
    }

    public void setMotorNum(String motor_num) {
        this.motorNum = motor_num;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String out_date) {
        this.outDate = out_date;
    }

    public String getBatteryModel() {
        return batteryModel;
    }

    public void setBatteryModel(String battery_model) {
        this.batteryModel = battery_model;
    }

    public String getSteamerVoltage() {
        return steamerVoltage;
    }

    public void setSteamerVoltage(String steamer_voltage) {
        this.steamerVoltage = steamer_voltage;
    }

    public String getMotorModel() {
        return motorModel;
    }

    public void setMotorModel(String motor_model) {
        this.motorModel = motor_model;
    }

    public String getAxleModel() {
        return axleModel;
    }

    public void setAxleModel(String axle_model) {
        this.axleModel = axle_model;
    }

    public String getElecControlModel() {
        return elecControlModel;
    }

    public void setElecControlModel(String elec_control_model) {
        this.elecControlModel = elec_control_model;
    }

    public String getPowerUnit() {
        return powerUnit;
    }

    public void setPowerUnit(String power_unit) {
        this.powerUnit = power_unit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String is_active) {
        this.isActive = is_active;
    }

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: int id, then the strings
        // from productNoCar through village, then int lastAreaId; flags is not consulted.
        dest.writeInt(id);
        dest.writeString(productNoCar);
        dest.writeString(produceNumCar);
        dest.writeString(frameNum);
        dest.writeString(orderNumber);
        dest.writeString(salesNo);
        dest.writeString(salesperson);
        dest.writeString(supplier);
        dest.writeString(customer);
        dest.writeString(contactName);
        dest.writeString(contactTel);
        dest.writeString(productNoEquip);
        dest.writeString(produceNumEquip);
        dest.writeString(boxNumSpec);
        dest.writeString(address);
        dest.writeString(carName);
        dest.writeString(carNo);
        dest.writeString(motorNum);
        dest.writeString(outDate);
        dest.writeString(batteryModel);
        dest.writeString(steamerVoltage);
        dest.writeString(motorModel);
        dest.writeString(axleModel);
        dest.writeString(elecControlModel);
        dest.writeString(powerUnit);
        dest.writeString(type);
        dest.writeString(isActive);
        dest.writeString(village);
        dest.writeInt(lastAreaId);
    }

    /**
     * Static field the platform looks up by name to unparcel a CarBean, for example when it
     * arrives in an Intent extra or a Bundle.
     */
    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, so the reading logic lives in one
            // place.
            return new CarBean(in);
        }

        @Override
        public CarBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when
            // unparcelling arrays.
            return new CarBean[size];
        }
    };

    @Override
    public String toString() {
        // Concatenates every field except lastAreaId as name=value pairs with the strings in
        // quotes; a null field prints as null inside the quotes.
        return "CarBean{" +
                "id=" + id +
                ", productNoCar='" + productNoCar + '\'' +
                ", produceNumCar='" + produceNumCar + '\'' +
                ", frameNum='" + frameNum + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", salesNo='" + salesNo + '\'' +
                ", salesperson='" + salesperson + '\'' +
                ", supplier='" + supplier + '\'' +
                ", customer='" + customer + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactTel='" + contactTel + '\'' +
                ", productNoEquip='" + productNoEquip + '\'' +
                ", produceNumEquip='" + produceNumEquip + '\'' +
                ", boxNumSpec='" + boxNumSpec + '\'' +
                ", address='" + address + '\'' +
                ", carName='" + carName + '\'' +
                ", carNo='" + carNo + '\'' +
                ", motorNum='" + motorNum + '\'' +
                ", outDate='" + outDate + '\'' +
                ", batteryModel='" + batteryModel + '\'' +
                ", steamerVoltage='" + steamerVoltage + '\'' +
                ", motorModel='" + motorModel + '\'' +
                ", axleModel='" + axleModel + '\'' +
                ", elecControlModel='" + elecControlModel + '\'' +
                ", powerUnit='" + powerUnit + '\'' +
                ", type='" + type + '\'' +
                ", isActive='" + isActive + '\'' +
                ", village='" + village + '\'' +
                '}';
    }
}
