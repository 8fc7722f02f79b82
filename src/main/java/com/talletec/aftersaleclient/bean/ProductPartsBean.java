/*
 * Describes one part line: productPartsId, a vehiclesOfferId, the part's number, name,
 * specification and model, and a count in numb. It is a plain holder that supports Java
 * serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ProductPartsBean implements Serializable {

    private int productPartsId;
    /**
     * vehiclesOfferId is only an int key. No VehiclesOfferBean object is held here, so finding the
     * matching offer means comparing this id.
     */
    private int vehiclesOfferId;
    private String partsNumber;
    private String partsName;
    private String partsSpecification;
    private String partsModel;
    private int numb;

    public int getProductPartsId() {
        return productPartsId;
    }

    public void setProductPartsId(int productPartsId) {
        this.productPartsId = productPartsId;
    }

    public int getVehiclesOfferId() {
        return vehiclesOfferId;
    }

    public void setVehiclesOfferId(int vehiclesOfferId) {
        this.vehiclesOfferId = vehiclesOfferId;
    }

    public String getPartsNumber() {
        return partsNumber;
    }

    public void setPartsNumber(String partsNumber) {
        this.partsNumber = partsNumber;
    }

    public String getPartsName() {
        return partsName;
    }

    public void setPartsName(String partsName) {
        this.partsName = partsName;
    }

    public String getPartsSpecification() {
        return partsSpecification;
    }

    public void setPartsSpecification(String partsSpecification) {
        this.partsSpecification = partsSpecification;
    }

    public String getPartsModel() {
        return partsModel;
    }

    public void setPartsModel(String partsModel) {
        this.partsModel = partsModel;
    }

    public int getNumb() {
        return numb;
    }

    /**
     * Stores any int as given, including 0 or a negative value, because there is no bounds check.
     */
    public void setNumb(int numb) {
        this.numb = numb;
    }
}
