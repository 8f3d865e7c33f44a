package com.draratra.app.net.bean;

/**
 * Answer of addShoppingCart2: the number of goods now in the cart.
 */
public class JoinCartBean {

    // Read by ObserveAdapterFactory, like HttpBean's.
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

    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
