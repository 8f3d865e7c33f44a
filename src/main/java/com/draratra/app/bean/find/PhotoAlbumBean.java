/*
 * Groups photos by month: the outer object names a year and a month as strings and holds a list of
 * PicBean, each a photo with its date and the id of the post it came from.
 */
package com.draratra.app.bean.find;

import java.util.List;

/**
 * The photos of one month (find/pic2).
 */
public class PhotoAlbumBean {

    private String year;
    private String month;
    private List<PicBean> pic;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    /**
     * Static nested, so lists of it can be built without an album; its pic is one image string,
     * while the outer pic is the list of these.
     */
    public static class PicBean {

        private String date;
        private String pic;
        private String postId;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }
    }
}
