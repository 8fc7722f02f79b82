/*
 * Read-only supplier id and name pair.
 */
package com.talletec.aftersaleclient.bean;

public class SupplierBean {

    private int id;
    private String supplierName;

    public int getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
