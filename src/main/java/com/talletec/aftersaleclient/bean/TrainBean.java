/*
 * One training record: id, user name, creation time, theme, an image string, content text,
 * address, an area id and a list of image strings. Content, address, area id and image list have
 * setters, so those parts can be edited after loading while the rest stay fixed. Serializable, so
 * the record can be passed in a Bundle.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;
import java.util.List;

public class TrainBean implements Serializable {

    private int id;
    private String userName;
    private String createTime;
    private String theme;
    /**
     * Single string form of images, separate from imgData; nothing in this class converts between
     * the two.
     */
    private String imgList;
    private String trainContent;
    private String address;
    /**
     * Primitive int, so it reads as 0 until set.
     */
    private int lastAreaId;
    /**
     * List form of images; null until setImgData is called or the field is filled from outside.
     */
    private List<String> imgData;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTheme() {
        return theme;
    }

    public String getImgList() {
        return imgList;
    }

    public String getTrainContent() {
        return trainContent;
    }

    public void setTrainContent(String trainContent) {
        this.trainContent = trainContent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLastAreaId() {
        return lastAreaId;
    }

    public void setLastAreaId(int lastAreaId) {
        this.lastAreaId = lastAreaId;
    }

    public List<String> getImgData() {
        return imgData;
    }

    public void setImgData(List<String> imgData) {
        this.imgData = imgData;
    }
}
