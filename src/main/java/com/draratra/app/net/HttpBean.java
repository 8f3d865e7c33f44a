package com.draratra.app.net;

/**
 * The server's answer envelope: {"code", "msg", "data", "count"}. Codes 0 and 200 are success
 * (see ObserveAdapterFactory). The getters are also what FastJSON reads when the adapter looks at
 * the code again.
 */
public class HttpBean<T> {

    private int code;
    private String msg;
    private T data;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
