/*
 * Callback for reporting a goods attribute choice, either with an id and count or alone.
 */
package com.draratra.app.ui.commodity;

import com.draratra.app.bean.commodity.GoodsAttributeBean;

public interface GoodsAttributeListener {
    void onAttributeChosen(String id, GoodsAttributeBean goodsAttributeBean, int count);

    void onAttributeChosen(GoodsAttributeBean goodsAttributeBean);
}
