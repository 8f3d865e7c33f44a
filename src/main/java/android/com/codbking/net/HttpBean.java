/*
 * Plain holder of a numeric code and a text message, with getters and setters and no checks; an
 * unset code reads 0.
 */
package android.com.codbking.net;

/**
 * The code and message of a server answer, as ObserveAdapterFactory reads them.
 */
public class HttpBean {

    private int code;
    private String msg;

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
}
