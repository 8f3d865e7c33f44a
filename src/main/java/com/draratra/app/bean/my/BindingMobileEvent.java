/*
 * Holds one public mobile string field, null until a caller assigns it.
 */
package com.draratra.app.bean.my;

public class BindingMobileEvent {
    public String mobile;

}
