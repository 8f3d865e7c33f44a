/*
 * Flat description of a destination: the id, name, summary text, top picture and type as strings,
 * plus an int rating, each with a getter and setter for data mapping.
 */
package com.draratra.app.bean.home;

/**
 * A destination; isRecommend is its star rating.
 */
public class DestinationBean {

    private String id;
    private String name;
    private String resume;
    private String topPicture;
    private String destinationType;
    /**
     * An int that reads 0 when the data omits it; nothing in this class limits its range, so any
     * int may arrive.
     */
    private int isRecommend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getTopPicture() {
        return topPicture;
    }

    public void setTopPicture(String topPicture) {
        this.topPicture = topPicture;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
}
