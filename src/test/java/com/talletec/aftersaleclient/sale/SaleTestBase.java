package com.talletec.aftersaleclient.sale;

import com.talletec.aftersaleclient.ScreenTestBase;
import com.talletec.aftersaleclient.util.Utils;

import java.lang.reflect.Field;

/** Helpers for the sale screens: the fast-click guard. */
public abstract class SaleTestBase extends ScreenTestBase {

    /** Lets Utils.isFastClick accept the next tap (its last-click time outlives a test). */
    protected void allowClick() throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
