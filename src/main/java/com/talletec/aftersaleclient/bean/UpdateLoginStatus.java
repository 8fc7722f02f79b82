/*
 * Read-only holder of a token string and three further strings: countRep, singleMoney and
 * allMoney.
 */
package com.talletec.aftersaleclient.bean;

public class UpdateLoginStatus {

    private String token;
    private String countRep;
    private String singleMoney;
    private String allMoney;

    public String getToken() {
        return token;
    }

    public String getCountRep() {
        return countRep;
    }

    public String getSingleMoney() {
        return singleMoney;
    }

    public String getAllMoney() {
        return allMoney;
    }
}
