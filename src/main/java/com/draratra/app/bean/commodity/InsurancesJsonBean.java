/*
 * Groups the insurance choices of an order into one object with getters and setters, so it can be
 * filled in and sent as a whole.
 */
package com.draratra.app.bean.commodity;

import java.util.ArrayList;

/**
 * The insurance part of an order: the insurance (or goods) id, the insured contacts' ids, the
 * first day and the number of days.
 */
public class InsurancesJsonBean {

    private int id;
    /**
     * Boxed Integer ids in an ArrayList; the setter stores the caller's list itself, not a copy,
     * so later changes the caller makes to that list show up here.
     */
    private ArrayList<Integer> list;
    private String startTime;
    private int day;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Integer> getList() {
        return list;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
