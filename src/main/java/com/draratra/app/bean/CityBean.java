/*
 * Pairs a code string with a list of city name strings, both public and mutable.
 */
package com.draratra.app.bean;

import java.util.List;

public class CityBean {

    /**
     * cityList : ["北京市","天津市","石家庄市","唐山市","秦皇岛市","邯郸市","邢台市","保定市","张家口市","承德市","沧州市","廊坊市","衡水市"]
     * code : 110000
     */

    public String code;
    public List<String> cityList;
}
