package com.draratra.app.net.bean;

/**
 * Answer of addShoppingCart2: the number of goods now in the cart.
 */
public class JoinCartBean {

    private int cartNum;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
