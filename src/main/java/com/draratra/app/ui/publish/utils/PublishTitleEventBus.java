/*
 * Event carrying a single title text in a public field.
 */
package com.draratra.app.ui.publish.utils;

public class PublishTitleEventBus {
    public String text;

    public PublishTitleEventBus(String text) {
        this.text = text;
    }
}
