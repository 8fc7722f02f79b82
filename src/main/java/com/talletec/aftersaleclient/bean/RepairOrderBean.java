/*
 * Read-only repair order: an integer id and score, then order number, money, invoice flag,
 * customer and client details, repairer name, date, signature image, invoicing unit, order and
 * sale ids, and a nested list of part lines. Only the signature image has a setter, so that one
 * field can be replaced after the order is loaded. The class and its nested PartsBean are both
 * Serializable, so the whole order, line items included, can be passed between screens.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class RepairOrderBean implements Serializable {

    private int repId;
    private String repireNumber;
    /**
     * Amount kept as text; parse it before summing or comparing.
     */
    private String repMoney;
    /**
     * An invoice indicator held as a String rather than a boolean, so callers compare its text.
     */
    private String isInvoice;
    private String customerName;
    private String clientName;
    private String clientTel;
    private String repName;
    private String repDate;
    /**
     * Signature image reference; it is the only field a caller can overwrite, through setSignImg.
     */
    private String signImg;
    /**
     * Primitive int, so an order with no score reads as 0.
     */
    private int score;
    private String invoicingUnit;
    private String orderId;
    private String saleId;
    /**
     * May be null when no part lines are present; callers should check it before iterating.
     */
    private List<PartsBean> repireVehicleList;

    public int getRepId() {
        return repId;
    }

    public String getRepireNumber() {
        return repireNumber;
    }

    public String getRepMoney() {
        return repMoney;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientTel() {
        return clientTel;
    }

    public String getRepName() {
        return repName;
    }

    public String getRepDate() {
        return repDate;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public int getScore() {
        return score;
    }

    public String getInvoicingUnit() {
        return invoicingUnit;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSaleId() {
        return saleId;
    }

    public List<PartsBean> getRepireVehicleList() {
        return repireVehicleList;
    }

    /**
     * One part line on the order: number, name, integer quantity, and unit and total prices as
     * text. No code here derives totalPrice from num times unitPrice.
     */
    public static class PartsBean implements Serializable {

        private String vehiclesNumber;
        private String vehiclesName;
        private int num;
        private String unitPrice;
        private String totalPrice;

        public String getVehiclesNumber() {
            return vehiclesNumber;
        }

        public String getVehiclesName() {
            return vehiclesName;
        }

        public int getNum() {
            return num;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
