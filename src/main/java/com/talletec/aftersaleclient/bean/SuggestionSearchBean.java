/*
 * Mutable search input: a key string, city, the field dis and a Baidu map LatLng point, each
 * settable so a query can be built up step by step.
 */
package com.talletec.aftersaleclient.bean;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchBean {

    private String key;
    private String city;
    private String dis;
    /**
     * Baidu SDK coordinate; it stays null until setPt is called.
     */
    private LatLng pt;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public LatLng getPt() {
        return pt;
    }

    public void setPt(LatLng pt) {
        this.pt = pt;
    }
}
