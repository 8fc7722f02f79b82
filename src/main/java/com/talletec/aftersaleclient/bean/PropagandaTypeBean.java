/*
 * One selectable content option: an integer id and its text, plus a selection flag that the caller
 * toggles.
 */
package com.talletec.aftersaleclient.bean;

public class PropagandaTypeBean {

    private int propagandaContentId;
    private String content;
    /**
     * Only mutable field; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public int getPropagandaContentId() {
        return propagandaContentId;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
