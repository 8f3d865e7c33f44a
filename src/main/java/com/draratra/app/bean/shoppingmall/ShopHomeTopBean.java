/*
 * Holds the four lists that make up the top of the mall home. Each is a list of its own nested
 * type, with plain getters and setters, so the whole response maps onto one object. Any list
 * missing from the data stays null and must be checked before it is iterated. The nested classes
 * carry only strings, apart from a goods price and the homestay flag.
 */
package com.draratra.app.bean.shoppingmall;

import java.util.List;

/**
 * The mall home's top part (Orders/ShopHome/getShopTop): goods banner, menu, ad list
 * (postType "1" a post, "0" a web page) and special zones.
 */
public class ShopHomeTopBean {

    /**
     * The setters store each list as given, so its order is the order of the data; this class
     * neither sorts nor filters.
     */
    private List<SellingGoodsBean> sellingGoods;
    private List<MenusBean> menus;
    private List<BannerListBean> bannerList;
    private List<SpecialBean> special;

    public List<SellingGoodsBean> getSellingGoods() {
        return sellingGoods;
    }

    public void setSellingGoods(List<SellingGoodsBean> sellingGoods) {
        this.sellingGoods = sellingGoods;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<SpecialBean> special) {
        this.special = special;
    }

    /**
     * One ad entry with a url, a post id and an html string. postType is a String, so it is
     * compared as "1" or "0" rather than as a number, and it reads null when absent.
     */
    public static class BannerListBean {

        private String url;
        private String postType;
        private String postId;
        private String html;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }

    /**
     * One menu entry; type and isHot are strings rather than ints or booleans, so their values are
     * compared as text and read null when absent.
     */
    public static class MenusBean {

        private String type;
        private String title;
        private String icon;
        private String isHot;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }
    }

    /**
     * One goods item for the banner. goodsType is a String while isHomestay is an int, so the two
     * are read differently when absent: the first is null, the second 0.
     */
    public static class SellingGoodsBean {

        private String id;
        private String title;
        private String imgSrc;
        private double presentPrice;
        private String goodsType;
        private int isHomestay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public double getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(double presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getIsHomestay() {
            return isHomestay;
        }

        public void setIsHomestay(int isHomestay) {
            this.isHomestay = isHomestay;
        }
    }

    /**
     * One special zone with an id, a display name and a URL, all text; the URL is kept as given
     * and is not checked here.
     */
    public static class SpecialBean {

        private String id;
        private String specialName;
        private String specialUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public String getSpecialUrl() {
            return specialUrl;
        }

        public void setSpecialUrl(String specialUrl) {
            this.specialUrl = specialUrl;
        }
    }
}
