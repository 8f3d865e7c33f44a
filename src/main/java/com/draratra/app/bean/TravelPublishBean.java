/*
 * Holds everything needed to rebuild a travel-note draft: the title, the top image, a located
 * address, the content blocks and the chosen tags. Every field is a plain property with a getter
 * and setter so a JSON mapper can write and read it. Fields never set come back null, so a reader
 * must check each before use.
 */
package com.draratra.app.bean;

import com.draratra.app.ui.publish.adapter.PublishBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft of a travel note, kept as JSON in the prefs while the editor is left.
 */
public class TravelPublishBean {

    private String titleStr;
    private String topUrl;
    private Address address;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<PublishBean> publishData;
    private List<String> tagSelectList;

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTopUrl() {
        return topUrl;
    }

    public void setTopUrl(String topUrl) {
        this.topUrl = topUrl;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ArrayList<PublishBean> getPublishData() {
        return publishData;
    }

    public void setPublishData(ArrayList<PublishBean> publishData) {
        this.publishData = publishData;
    }

    public List<String> getTagSelectList() {
        return tagSelectList;
    }

    public void setTagSelectList(List<String> tagSelectList) {
        this.tagSelectList = tagSelectList;
    }

    /**
     * Static nested, so it can be created without a draft; latitude and longitude read 0.0 when
     * never set, which is a real point on the map, not a marker for a missing value.
     */
    public static class Address {

        private String address;
        private double latitude;
        private double longitude;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
