/*
 * Bundles seven public profile strings, from nickname to user image, all initially null.
 */
package com.draratra.app.bean.my;

public class UserInfoEvent {
    public String nickName;
    public String sign;
    public String sex;
    public String birth;
    public String resident;
    public String email;
    public String userImage;
}
