/*
 * Describes one product for display: its id, productTypeDesc, name and alias, an image URL, and
 * two linked items, a manual and a propaganda entry. Each of those two items is given as a URL
 * paired with an int type. All fields are set and read through plain accessors with no checks, and
 * the class supports Java serialization.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ProductDataBean implements Serializable {

    private int productId;
    private String productTypeDesc;
    private String productName;
    private String productAliasName;
    private String manualUrl;
    /**
     * manualType and propagandaType are primitive ints that read 0 when unset. Nothing here ties a
     * type to whether its URL is null, so a record can carry a type with no URL, or a URL with
     * type 0.
     */
    private int manualType;
    private int propagandaType;
    private String propagandaUrl;
    private String productImgUrl;

    public int getProductId() {

        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductTypeDesc() {
        return productTypeDesc;
    }

    public void setProductTypeDesc(String productTypeDesc) {
        this.productTypeDesc = productTypeDesc;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductAliasName() {
        return productAliasName;
    }

    public void setProductAliasName(String productAliasName) {
        this.productAliasName = productAliasName;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public int getManualType() {
        return manualType;
    }

    public void setManualType(int manualType) {
        this.manualType = manualType;
    }

    public int getPropagandaType() {
        return propagandaType;
    }

    public void setPropagandaType(int propagandaType) {
        this.propagandaType = propagandaType;
    }

    public String getPropagandaUrl() {
        return propagandaUrl;
    }

    public void setPropagandaUrl(String propagandaUrl) {
        this.propagandaUrl = propagandaUrl;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }
}
