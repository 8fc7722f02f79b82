/*
 * Serializable shift entry that pairs an int time value with a shift label and a mutable selection
 * flag.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class ShiftGroupBean implements Serializable {
    private int attendanceGroupTime;
    private String userSignShift;
    /**
     * Starts false. The accessor pair isSelect/setSelect exposes it as bean property select, not
     * isSelect.
     */
    private boolean isSelect;

    public int getAttendanceGroupTime() {
        return attendanceGroupTime;
    }

    public void setAttendanceGroupTime(int attendanceGroupTime) {
        this.attendanceGroupTime = attendanceGroupTime;
    }

    public String getUserSignShift() {
        return userSignShift;
    }

    public void setUserSignShift(String userSignShift) {
        this.userSignShift = userSignShift;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
