package com.draratra.app.net.bean;

import java.util.List;

public class GetTopData {

    public List<GetTopDataBannerList> bannerList;

    public List<CarModuleListBean> carModuleList;
    public List<ModuleListBean> moduleList;
    public List<MenuBean> menus;

    public List<LabelBean> labelList;


    public static class ModuleListBean {

        public int id;
        public String imgSrc;
        public String title;
        public String htmlUrl;
        public String url;
        public int activityId;
        public int sortNum;
        public int type;
        /**
         * 是否需要跳转到活动
         * 1：需要
         * 0：不需要
         */
        public int isActivity;
        public String remarks;

        public int isShow;
        public int position;
        public int isDelete;
    }

    public static class CarModuleListBean {
        public int id;
        public String imgSrc;
        public String title;
        public String url;
        public String htmlUrl;
        public int sortNum;
        public int isShow;

        public int position;

        public  int isDelete;
        public String remarks;

    }
}
