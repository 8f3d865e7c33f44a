/*
 * Bundles seven small static holder classes, each tying a UI element or share details to one
 * video. Six of them pair a view with a LittleMineVideoInfo.VideoListBean, and VedioCommit adds a
 * position to that pair. VedioShareAction carries a Context and four share strings instead. None
 * of them validates its input, so nulls pass straight through, and every field can be replaced
 * later through its setter. A holder is built in one place and read elsewhere through its getters,
 * and the code defines no other link between them.
 */
package com.aliyun.apsara.alivclittlevideo.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.apsara.alivclittlevideo.net.data.LittleMineVideoInfo;

/**
 * Has no fields or methods of its own; it only serves as a namespace for the nested holders.
 */
public class VedioAction {
  /**
   * Pairs a TextView with the video item it belongs to; both are stored exactly as given and can
   * be swapped later.
   */
  public static class VedioPraise {
    private TextView textView;
    private LittleMineVideoInfo.VideoListBean bean;

    public VedioPraise(TextView textView, LittleMineVideoInfo.VideoListBean bean) {
      this.textView = textView;
      this.bean = bean;
    }

    public TextView getTextView() {
      return textView;
    }

    public void setTextView(TextView textView) {
      this.textView = textView;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }
  }

  /**
   * Unlike the other holders it stores no view or video item, only a Context and share strings,
   * which the constructor takes in the order url, coverUrl, title, description.
   */
  public static class VedioShareAction {
    /**
     * Holding a Context keeps it reachable for as long as this object is referenced.
     */
    private Context context;
    private String url;
    private String coverUrl;
    private String title;
    private String description;

    public VedioShareAction(Context context, String url, String coverUrl, String title,
        String description) {
      this.context = context;
      this.url = url;
      this.coverUrl = coverUrl;
      this.title = title;
      this.description = description;
    }

    public String getCoverUrl() {
      return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
    }

    public Context getContext() {
      return context;
    }

    public void setContext(Context context) {
      this.context = context;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * Has the same shape as VedioPraise: a TextView plus the video item, with no extra state.
   */
  public static class VedioCollect {
    private TextView textView;
    private LittleMineVideoInfo.VideoListBean bean;

    public VedioCollect(TextView textView, LittleMineVideoInfo.VideoListBean bean) {
      this.textView = textView;
      this.bean = bean;
    }

    public TextView getTextView() {
      return textView;
    }

    public void setTextView(TextView textView) {
      this.textView = textView;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }
  }

  /**
   * Has the same TextView and video item pair as VedioPraise and VedioCollect.
   */
  public static class VedioFollow {
    private TextView textView;
    private LittleMineVideoInfo.VideoListBean bean;

    public VedioFollow(TextView textView, LittleMineVideoInfo.VideoListBean bean) {
      this.textView = textView;
      this.bean = bean;
    }

    public TextView getTextView() {
      return textView;
    }

    public void setTextView(TextView textView) {
      this.textView = textView;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }
  }

  /**
   * Adds an int position to the usual TextView and video item pair, so a reader can tell which
   * entry it refers to.
   */
  public static class VedioCommit {
    private TextView textView;
    private LittleMineVideoInfo.VideoListBean bean;
    /**
     * Stored exactly as passed, with no check against any list size or for negative values.
     */
    private int position;

    public TextView getTextView() {
      return textView;
    }

    public void setTextView(TextView textView) {
      this.textView = textView;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }

    public int getPosition() {
      return position;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    public VedioCommit(TextView textView, LittleMineVideoInfo.VideoListBean bean, int position) {
      this.textView = textView;
      this.bean = bean;
      this.position = position;
    }
  }

  /**
   * Holds a general View rather than a TextView, so any kind of widget can be paired with the
   * video item.
   */
  public static class VedioProfile {
    private View view;
    private LittleMineVideoInfo.VideoListBean bean;

    public VedioProfile(View view, LittleMineVideoInfo.VideoListBean bean) {
      this.view = view;
      this.bean = bean;
    }

    public View getView() {
      return view;
    }

    public void setView(View view) {
      this.view = view;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }
  }

  /**
   * Has the same TextView and video item pair as the praise, collect and follow holders.
   */
  public static class VedioLocation {
    private TextView textView;
    private LittleMineVideoInfo.VideoListBean bean;

    public VedioLocation(TextView textView, LittleMineVideoInfo.VideoListBean bean) {
      this.textView = textView;
      this.bean = bean;
    }

    public TextView getTextView() {
      return textView;
    }

    public void setTextView(TextView textView) {
      this.textView = textView;
    }

    public LittleMineVideoInfo.VideoListBean getBean() {
      return bean;
    }

    public void setBean(LittleMineVideoInfo.VideoListBean bean) {
      this.bean = bean;
    }
  }
}
