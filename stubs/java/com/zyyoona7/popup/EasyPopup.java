// Stand-in for EasyPopup 1.1.x (not served): a PopupWindow holding an inflated layout.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        popup.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popup.setFocusable(enable);
        popup.setOutsideTouchable(enable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    /**
     * Ignored here, while EasyPopup dims the window behind the popup.
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        return this;
    }

    public EasyPopup setWidth(int width) {
        popup.setWidth(width);
        return this;
    }

    public EasyPopup setHeight(int height) {
        popup.setHeight(height);
        return this;
    }

    public EasyPopup apply() {
        return this;
    }

    public View getContentView() {
        return popup.getContentView();
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * The gravities are ignored and the popup always drops below the anchor, where EasyPopup
     * places it by them.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        popup.showAsDropDown(anchor);
    }
}
