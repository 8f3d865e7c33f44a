/*
 * Adds the cart count to the library's base answer at its top level, not inside a data field.
 */
package com.draratra.app.net.bean;

import android.com.codbking.net.HttpBean;

/**
 * Answer of addShoppingCart2: the number of goods now in the cart.
 */
public class JoinCartBean extends HttpBean {

    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
