/*
 * Holds one menu row's title and unread count. The count starts at zero, and the no-argument
 * constructor leaves the title null.
 */
package com.draratra.app.ui.my.dialog;

public class MessageItem {
    private String title;
    private int count;
    public MessageItem(String title){
        this.title=title;
    }

    public MessageItem(){

    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
