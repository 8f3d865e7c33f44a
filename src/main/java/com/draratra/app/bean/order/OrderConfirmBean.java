package com.draratra.app.bean.order;

import java.util.List;

public class OrderConfirmBean {

    /**
     * adderssId
     * consigneeName
     * mobile
     * address : 地址
     * czScore
     * list : [{"id":1,"title":"抹茶牛奶","presentPrice":8.9,"lable":["奶油蛋糕","好吃"],"isSelect":true}]
     */

    public String adderssId;
    public String consigneeName;
    public String mobile;
    public String address;
    /**
     * czScore is a long, unlike the int counts elsewhere.
     */
    public long czScore;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 1
         * title : 抹茶牛奶
         * presentPrice : 8.9
         * lable : ["奶油蛋糕","好吃"]
         * isSelect : true
         */

        public int id;
        public String title;
        public double presentPrice;
        public boolean isSelect;
        /**
         * lable holds tag strings like the sample above and is null when absent.
         */
        public List<String> lable;
    }
}
