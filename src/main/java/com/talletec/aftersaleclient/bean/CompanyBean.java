/*
 * Holds company details as an Integer id and six text fields. Every String setter trims leading
 * and trailing whitespace and keeps null as null, so stored values never carry outer spaces. The
 * class is neither Serializable nor Parcelable.
 */
package com.talletec.aftersaleclient.bean;

public class CompanyBean {

    /**
     * Boxed Integer, so an id that was never set is null rather than 0.
     */
    private Integer id;

    private String taxNum;

    private String companyName;

    private String bankName;

    private String bankAccount;

    private String tel;

    private String address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        // Null is checked before trim(), so a null argument is stored as null instead of throwing.
        // For example, "  abc " is stored as "abc", and an all-blank "   " becomes the empty
        // string.
        this.taxNum = taxNum == null ? null : taxNum.trim();
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? null : companyName.trim();
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName == null ? null : bankName.trim();
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount == null ? null : bankAccount.trim();
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel == null ? null : tel.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }
}
