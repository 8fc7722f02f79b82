/*
 * User choice row: userId and fullName are read-only, while ifSelect is the one mutable flag and
 * starts as false.
 */
package com.talletec.aftersaleclient.bean;

public class CheckUserListBean {

    private int userId;
    private String fullName;
    private boolean ifSelect;

    public int getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }
}
