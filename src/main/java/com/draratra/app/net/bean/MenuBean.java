/*
 * Holds one home menu entry: the int type decides what the entry leads to, and title and icon are
 * display strings.
 */
package com.draratra.app.net.bean;

/**
 * A home menu item; type 8 Q&A, 9 rent a car, others a topic; isHot "1" shows the hot mark.
 */
public class MenuBean {

    private int type;
    private String title;
    private String icon;
    /**
     * This is a String while type is an int, so the hot check compares it as text, for example
     * "1".equals(getIsHot()).
     */
    private String isHot;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }
}
