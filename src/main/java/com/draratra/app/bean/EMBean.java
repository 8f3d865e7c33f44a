/*
 * Holds one air-readings response: an int code plus five readings. Each reading is wrapped in a
 * DataBean whose only field is the value as a String.
 */
package com.draratra.app.bean;

/**
 * Air readings of a scenic spot (air/getData); code 0 means the readings are valid.
 */
public class EMBean {

    private int code;
    /**
     * Each reading stays null until set, so getData needs a null check on the DataBean first.
     */
    private DataBean negative;
    private DataBean pm2;
    private DataBean pm10;
    private DataBean temperature;
    private DataBean humidity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getNegative() {
        return negative;
    }

    public void setNegative(DataBean negative) {
        this.negative = negative;
    }

    public DataBean getPm2() {
        return pm2;
    }

    public void setPm2(DataBean pm2) {
        this.pm2 = pm2;
    }

    public DataBean getPm10() {
        return pm10;
    }

    public void setPm10(DataBean pm10) {
        this.pm10 = pm10;
    }

    public DataBean getTemperature() {
        return temperature;
    }

    public void setTemperature(DataBean temperature) {
        this.temperature = temperature;
    }

    public DataBean getHumidity() {
        return humidity;
    }

    public void setHumidity(DataBean humidity) {
        this.humidity = humidity;
    }

    public static class DataBean {

        /**
         * The value is kept as text, for example "35"; turning it into a number is left to the
         * reader.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
