/*
 * Plain property holder for one cost row, with getter and setter pairs so the whole row can be
 * filled from parsed data.
 */
package com.draratra.app.bean.commodity;

/**
 * A row of the order's cost breakdown; type 1 goods, 2 insurance, 3 draratra discount, 4 a
 * priced stay of day days.
 */
public class ExpenseDetailBean {

    private int type;
    private String title;
    /**
     * price is a double and num and day are ints, so values missing from the data read as 0 rather
     * than null.
     */
    private double price;
    private int num;
    private int day;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
