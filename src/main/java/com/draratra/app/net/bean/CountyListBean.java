package com.draratra.app.net.bean;

import android.com.codbking.net.bean.CityBean;

import java.util.List;

public class CountyListBean {
    private String countyType;
    private List<CityBean>     county;

    public String getCountyType () {
        return countyType;
    }

    public void setCountyType (
            String countyType) {
        this.countyType = countyType;
    }

    public List<CityBean> getCounty () {
        return county;
    }

    public void setCounty (
            List<CityBean> county) {
        this.county = county;
    }
}
