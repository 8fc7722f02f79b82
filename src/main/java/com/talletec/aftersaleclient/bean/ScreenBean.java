/*
 * Holds one screen record made of text fields and a latitude/longitude pair, and flattens it into
 * an Android Parcel so it can be passed between components. writeToParcel and the Parcel
 * constructor mirror each other: five strings in field order, then the two doubles. The CREATOR
 * hands each incoming Parcel to that constructor.
 */
package com.talletec.aftersaleclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenBean implements Parcelable {

    private String macaddress;
    private String address;
    private String lastActiveTime;
    private String collectorName;
    private String tel;
    private double lat;
    private double lng;

    /**
     * Reads must follow exactly the order in which writeToParcel writes. Swapping two readString
     * calls would silently put, say, the address into macaddress, and moving a double would
     * misread the bytes.
     */
    protected ScreenBean(Parcel in) {
        macaddress = in.readString();
        address = in.readString();
        lastActiveTime = in.readString();
        collectorName = in.readString();
        tel = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and final.
     */
    public static final Creator<ScreenBean> CREATOR = new Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel in) {
            return new ScreenBean(in);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            return new ScreenBean[size];
        }
    };

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(String lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string field is written as null and comes back as null. lat and lng are written even
     * if never set, as 0.0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(macaddress);
        dest.writeString(address);
        dest.writeString(lastActiveTime);
        dest.writeString(collectorName);
        dest.writeString(tel);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
