/*
 * Pairs one full name with a list of LocationBean records in signRecordDtos; the getter returns
 * the stored list itself, not a copy, so changes through it affect this object.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class LocationListBean implements Serializable {

    private String fullName;

    private List<LocationBean> signRecordDtos;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<LocationBean> getSignRecordDtos() {
        return signRecordDtos;
    }

    public void setSignRecordDtos(List<LocationBean> signRecordDtos) {
        this.signRecordDtos = signRecordDtos;
    }

}
