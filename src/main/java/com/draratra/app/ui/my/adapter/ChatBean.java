package com.draratra.app.ui.my.adapter;

public class ChatBean {
    public int type = 0;
    public String text;
}
