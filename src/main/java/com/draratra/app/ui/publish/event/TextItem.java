/*
 * Carries one text string in a public, mutable field.
 */
package com.draratra.app.ui.publish.event;

public class TextItem {
    public String text;

    public TextItem(String text) {
        this.text = text;
    }
}
