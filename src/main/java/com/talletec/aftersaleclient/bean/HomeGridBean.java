/*
 * Home grid tile set once through its constructor: an int img value, a name and an int id, with
 * getters only.
 */
package com.talletec.aftersaleclient.bean;

public class HomeGridBean {

    private int img;
    private String name;
    private int id;

    public HomeGridBean(int img, String name, int id) {
        this.img = img;
        this.name = name;
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
