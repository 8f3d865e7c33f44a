/*
 * Holds one public mobile string, null until a caller assigns it.
 */
package com.draratra.app.bean;

/**
 * 描述：座位预定--修改手机号
 */

public class OrderMobileEvent {
    public String mobile;

}
