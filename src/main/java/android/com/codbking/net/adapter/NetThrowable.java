/*
 * Keeps the server's numeric code next to the message, so catch sites can branch on getCode(); the
 * code is fixed at construction.
 */
package android.com.codbking.net.adapter;

/**
 * A server answer whose code is neither success nor a session end. The message is the server's
 * msg, so callers can show getMessage() as it is.
 */
public class NetThrowable extends Exception {

    private final int code;

    public NetThrowable(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
