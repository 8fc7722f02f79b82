/*
 * Holds one named time window as four time strings, with no parsing and no check on their order,
 * so any relation between the clock and sign times is for callers to enforce. It is Serializable,
 * so it can travel inside CheckInListBean's list.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class CheckInTimeBean implements Serializable {

    private String name;
    /**
     * All four times are raw Strings, so comparing them as text orders them correctly only if
     * every value uses the same fixed-width format.
     */
    private String clockStartTime;
    private String signStartTime;
    private String signEndTime;
    private String clockEndTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClockStartTime() {
        return clockStartTime;
    }

    public void setClockStartTime(String clockStartTime) {
        this.clockStartTime = clockStartTime;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getClockEndTime() {
        return clockEndTime;
    }

    public void setClockEndTime(String clockEndTime) {
        this.clockEndTime = clockEndTime;
    }

    @Override
    public String toString() {
        // Debug string of all five fields; a null value prints as null inside quotes.
        return "CheckInTimeBean{" +
                "name='" + name + '\'' +
                ", clockStartTime='" + clockStartTime + '\'' +
                ", signStartTime='" + signStartTime + '\'' +
                ", signEndTime='" + signEndTime + '\'' +
                ", clockEndTime='" + clockEndTime + '\'' +
                '}';
    }
}
