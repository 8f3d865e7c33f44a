package com.draratra.app.net.bean;

import com.draratra.app.net.HttpPage;

public class CollectBean {
    private HttpPage<NewsBean> postPage;
    private HttpPage<NewsBean> questionPage;
    private HttpPage<VedioBean> videoPage;

    public HttpPage<NewsBean> getPostPage() {
        return postPage;
    }

    public void setPostPage(HttpPage<NewsBean> postPage) {
        this.postPage = postPage;
    }

    public HttpPage<NewsBean> getQuestionPage() {
        return questionPage;
    }

    public void setQuestionPage(HttpPage<NewsBean> questionPage) {
        this.questionPage = questionPage;
    }

    public HttpPage<VedioBean> getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(HttpPage<VedioBean> videoPage) {
        this.videoPage = videoPage;
    }
}
