/*
 * Wraps a delete string given at construction in a public, reassignable field.
 */
package com.draratra.app.bean.my;

public class LinkDeleteEvent {
    public String delete;

    public LinkDeleteEvent(String delete) {
        this.delete = delete;
    }
}
