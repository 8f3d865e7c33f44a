/*
 * Pairs one picture with the String id of its post, so a reader can get from a photo to its post
 * through postId.
 */
package com.draratra.app.net.bean;

/**
 * A photo of the photo wall and the post it belongs to.
 */
public class PhotoBean {

    private String pic;
    private String postId;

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
