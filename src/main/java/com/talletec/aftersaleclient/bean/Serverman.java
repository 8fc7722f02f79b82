/*
 * Pairs a user id with a name, set only through the constructor, and exposes both along with a
 * phone number through getters.
 */
package com.talletec.aftersaleclient.bean;

public class Serverman {

    private int userId;
    private String userName;
    /**
     * Not set by the constructor, so it stays null unless filled from outside this class.
     */
    private String tel;

    public Serverman(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }
}
