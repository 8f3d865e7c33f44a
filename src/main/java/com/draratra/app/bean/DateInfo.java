/*
 * Groups a year and a month with the list of DayInfo entries for that month, using plain getters
 * and setters.
 */
package com.draratra.app.bean;

import java.util.List;

/**
 * One month of the booking calendar, with its days.
 */
public class DateInfo {

    private int year;
    private int month;
    /**
     * Null until setList is called; the list passed in is stored as given, not copied.
     */
    private List<DayInfo> list;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<DayInfo> getList() {
        return list;
    }

    public void setList(List<DayInfo> list) {
        this.list = list;
    }
}
