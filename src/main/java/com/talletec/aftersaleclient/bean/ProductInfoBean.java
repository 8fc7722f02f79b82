/*
 * Read-only product record: number, name and alias, type and service-type descriptions, unit,
 * price, specs, model, parameter and function text, a warranty description and an image URL. Every
 * field is a String with only a getter, so nothing in this class changes a product once it is
 * filled.
 */
package com.talletec.aftersaleclient.bean;

public class ProductInfoBean {

    private String productNo;
    private String productName;
    private String productAliasName;
    private String productTypDesc;
    private String productServiceTypeDesc;
    private String productUnit;
    /**
     * Price is kept as text; callers must parse it before any calculation and cope with a null or
     * non-numeric value.
     */
    private String productPrice;
    private String productSpecs;
    private String productModel;
    private String productParameter;
    private String productFunction;
    private String warrantyDesc;
    /**
     * Holds the product image location as a plain string; nothing here checks that it is a valid
     * URL.
     */
    private String productImgUrl;

    public String getProductNo() {
        return productNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductAliasName() {
        return productAliasName;
    }

    public String getProductTypDesc() {
        return productTypDesc;
    }

    public String getProductServiceTypeDesc() {
        return productServiceTypeDesc;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSpecs() {
        return productSpecs;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductParameter() {
        return productParameter;
    }

    public String getProductFunction() {
        return productFunction;
    }

    public String getWarrantyDesc() {
        return warrantyDesc;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }
}
