/*
 * Pairs a double total and an int count with a list of SaleDistanceListBean entries. It only
 * stores and returns them and is not Serializable.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class DistanceBean {

    private double num;
    /**
     * count is set on its own and is not kept equal to saleDistanceList.size().
     */
    private int count;

    private List<SaleDistanceListBean> saleDistanceList;

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public List<SaleDistanceListBean> getSaleDistanceList() {
        return saleDistanceList;
    }

    public void setSaleDistanceList(List<SaleDistanceListBean> saleDistanceList) {
        this.saleDistanceList = saleDistanceList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
