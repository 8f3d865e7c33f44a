/*
 * A province record with only getters. Gson fills the private fields, so the field names name and
 * city must match the JSON keys, whatever the getters are called.
 */
package com.draratra.app.bean;

import java.util.List;

/**
 * A province of assets/province.json, read with Gson: {"name", "city": [{"name", "area": [..]}]}.
 */
public class JsonBean {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return city;
    }

    // the text the region picker shows
    public String getPickerViewText() {
        // Returns the same value as getName.
        return name;
    }

    public static class City {

        private String name;
        /**
         * Holds the district names as plain strings.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
