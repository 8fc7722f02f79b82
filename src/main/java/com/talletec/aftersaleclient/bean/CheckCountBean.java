/*
 * Carries three integer counts as a Serializable value, so the whole object can be passed on, for
 * example as a Bundle extra; it only stores and returns them.
 */
package com.talletec.aftersaleclient.bean;

import java.io.Serializable;

public class CheckCountBean implements Serializable {

    /**
     * caiJiUserCount : 采集员数
     * groupUserCount : 班组总数
     * groupRuleCount : 班组规则数
     */

    private int caiJiUserCount;
    /**
     * The counts are primitive ints, so a count that was never set reads as 0 rather than null.
     */
    private int groupUserCount;
    private int groupRuleCount;

    public int getCaiJiUserCount() {
        return caiJiUserCount;
    }

    public void setCaiJiUserCount(int caiJiUserCount) {
        this.caiJiUserCount = caiJiUserCount;
    }

    public int getGroupUserCount() {
        return groupUserCount;
    }

    public void setGroupUserCount(int groupUserCount) {
        this.groupUserCount = groupUserCount;
    }

    public int getGroupRuleCount() {
        return groupRuleCount;
    }

    public void setGroupRuleCount(int groupRuleCount) {
        this.groupRuleCount = groupRuleCount;
    }
}
