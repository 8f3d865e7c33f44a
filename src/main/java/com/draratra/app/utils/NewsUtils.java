/*
 * Helpers for news items: a null-tolerant lookup of the index-th picture URL, and the
 * follow-button label for a follow state.
 */
package com.draratra.app.utils;

import com.draratra.app.net.bean.NewsBean;

public class NewsUtils {

  public static String getPictureUrl(NewsBean newsBean, int index) {
    String url = null;

    try {
      // Any null link in the chain or an out-of-range index throws and is swallowed, leaving url
      // as null.
      url = newsBean.postAndQuestionDto.pictures.get(index).url;
    } catch (Exception ex) {
    }

    return url;
  }

  /**
   * Only the exact string "1" counts as followed; null or any other value gets the plain label.
   */
  public static String getFollowLabel(String state) {
    if ("1".equals(state)) {
      return "已关注";
    }

    return "关注";
  }
}
