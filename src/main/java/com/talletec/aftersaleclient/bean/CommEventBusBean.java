/*
 * Carries a single name string, with no setter or constructor.
 */
package com.talletec.aftersaleclient.bean;

public class CommEventBusBean {

    private String name;

    public String getName() {
        return name;
    }
}
