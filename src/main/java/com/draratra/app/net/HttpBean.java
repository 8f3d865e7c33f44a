/*
 * Extends the library's base answer with a typed data payload and a count, so a Retrofit service
 * can declare its payload type, as upload does with HttpBean<List<String>>.
 */
package com.draratra.app.net;

/**
 * The server's answer envelope: {"code", "msg", "data", "count"}; code and msg are the base
 * HttpBean's. Codes 0 and 200 are success (see ObserveAdapterFactory). The getters are also what
 * FastJSON reads when the adapter looks at the code again.
 */
public class HttpBean<T> extends android.com.codbking.net.HttpBean {

    private T data;
    private int count;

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
