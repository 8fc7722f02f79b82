/*
 * Read-only delivery line: product name and number, creation time, and three integer counts for
 * delivered, total and remaining.
 */
package com.talletec.aftersaleclient.bean;

public class SendGoodDetailBean {

    private String productName;
    private String productNo;
    private String createTime;
    private int deliverNum;
    private int allNum;
    /**
     * Stored as given; nothing here checks that remainingNum equals allNum minus deliverNum, e.g.
     * 10 total and 4 delivered need not read 6.
     */
    private int remainingNum;

    public String getProductName() {
        return productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeliverNum() {
        return deliverNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getRemainingNum() {
        return remainingNum;
    }
}
