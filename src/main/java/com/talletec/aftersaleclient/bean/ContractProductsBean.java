/*
 * Serializable, read-only contract product line. Quantity is an int and price is a BigDecimal, so
 * a line total is productPrice.multiply(BigDecimal.valueOf(productNum)); for example, 12.50 times
 * 3 gives 37.50. productPrice is null if the source omits it.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ContractProductsBean implements Serializable {

    private String productName;
    private String productNo;
    private String productModel;
    private int productNum;
    private String productUnit;
    private BigDecimal productPrice;

    public String getProductName() {
        return productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getProductModel() {
        return productModel;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }
}
