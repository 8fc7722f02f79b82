/*
 * Plain, non-serializable holder of three String fields, two equipment identifiers and a spec
 * value, exposed through getters and setters with no checks.
 */
package com.talletec.aftersaleclient.bean;

public class WeighInfoBean {
    private String produceNumEquip;
    /**
     * produceNumEquip and productNoEquip are separate fields with near-identical names. Each
     * getter and setter maps to exactly one of them.
     */
    private String  productNoEquip;
    private String boxNumSpec;//规格

    public String getProduceNumEquip() {
        return produceNumEquip;
    }

    public void setProduceNumEquip(String produceNumEquip) {
        this.produceNumEquip = produceNumEquip;
    }

    public String getProductNoEquip() {
        return productNoEquip;
    }

    public void setProductNoEquip(String productNoEquip) {
        this.productNoEquip = productNoEquip;
    }

    public String getBoxNumSpec() {
        return boxNumSpec;
    }

    public void setBoxNumSpec(String boxNumSpec) {
        this.boxNumSpec = boxNumSpec;
    }
}
