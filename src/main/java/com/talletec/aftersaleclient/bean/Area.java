/*
 * Area record that can pass between Android components as a Parcelable. writeToParcel writes id,
 * name, selectType and ifNext in that order. The Parcel constructor reads them back in the same
 * order, and CREATOR uses it to rebuild single objects and arrays.
 */
package com.talletec.aftersaleclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Area implements Parcelable {

    private int id;
    private String name;
    private String selectType;
    private String ifNext;

    public Area() {
    }

    /**
     * The read order must match writeToParcel exactly; a reordered or added field shifts every
     * later value.
     */
    protected Area(Parcel in) {
        id = in.readInt();
        name = in.readString();
        selectType = in.readString();
        ifNext = in.readString();
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(selectType);
        dest.writeString(ifNext);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * ifNext has no setter, so it keeps whatever the parcel or reflection gave it, and
     * writeToParcel still copies it on.
     */
    public String getIfNext() {
        return ifNext;
    }
}
