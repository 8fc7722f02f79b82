/*
 * Part quote line: id, name, number, vehicle name and model, a text price, integer quantity, reuse
 * and warranty fields, and a total count and price. Price, reuse count, depletion count and
 * warranty type have setters so a caller can edit a line; total count and price are set from
 * outside. Serializable, so edited lines can be passed back between screens.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class VehiclesOfferBean implements Serializable {

    private int id;
    private String name;
    private String number;
    private String vehiclesName;
    private String vehicleModel;
    /**
     * Text price, unlike totalPrice which is a double, so parse it before multiplying by a
     * quantity.
     */
    private String price;
    private int num;
    /**
     * reuseType has only a getter, so it cannot be changed through this class.
     */
    private int reuseType;
    private int reuseNum;
    private int depletionNum;
    private int warrantyType;
    /**
     * totalNum and totalPrice have setters but no getters here, so their values can be read only
     * through serialization or reflection.
     */
    private int totalNum;
    private double totalPrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getVehiclesName() {
        return vehiclesName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public int getReuseType() {
        return reuseType;
    }

    public int getReuseNum() {
        return reuseNum;
    }

    public void setReuseNum(int reuseNum) {
        this.reuseNum = reuseNum;
    }

    public int getDepletionNum() {
        return depletionNum;
    }

    public void setDepletionNum(int depletionNum) {
        this.depletionNum = depletionNum;
    }

    public int getWarrantyType() {
        return warrantyType;
    }

    public void setWarrantyType(int warrantyType) {
        this.warrantyType = warrantyType;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
