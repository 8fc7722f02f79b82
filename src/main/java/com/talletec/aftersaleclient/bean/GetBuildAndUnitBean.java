/*
 * Two read-only lists of Integer values, for builds and for units; either one is null rather than
 * empty when absent.
 */
package com.talletec.aftersaleclient.bean;

import java.util.List;

public class GetBuildAndUnitBean {

    private List<Integer> buildList;
    private List<Integer> unitList;

    public List<Integer> getBuildList() {
        return buildList;
    }

    public List<Integer> getUnitList() {
        return unitList;
    }
}
