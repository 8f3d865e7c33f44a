/*
 * Holds one public mobile string, null until a caller assigns it.
 */
package com.draratra.app.bean.my;

public class ModifyMobileEvent {
    public String mobile;

}
