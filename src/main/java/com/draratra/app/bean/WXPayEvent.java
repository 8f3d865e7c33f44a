/*
 * Carries one result string, set through the setter after construction, since no constructor takes
 * it.
 */
package com.draratra.app.bean;

/**
 * Outcome of a WeChat payment: "success", "fail" or "err".
 */
public class WXPayEvent {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
